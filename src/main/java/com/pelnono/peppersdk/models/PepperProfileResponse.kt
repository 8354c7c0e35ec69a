/*
 * Models an account profile received as JSON, with every field nullable and null by default, and
 * converts it to and from JSON text through Moshi with reflection-based Kotlin support. Nested
 * parts live in their own model types, and the brand is limited to fixed enum constants. Each
 * conversion builds its own Moshi instance, so calls share no state and need no particular order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Pepper Account Profile
 */
data class PepperProfileResponse(
    @Json(name = "address")
    val address: PepperProfileResponseAddress? = null,

    @Json(name = "brand")
    val brand: Brand? = null,

    @Json(name = "cognitoProfile")
    val cognitoProfile: PepperProfileResponseCognitoProfile? = null,

    @Json(name = "countryCode")
    val countryCode: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "externalAccounts")
    val externalAccounts: PepperProfileResponseExternalAccounts? = null,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "fullName")
    val fullName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "lrToken")
    val lrToken: String? = null,

    @Json(name = "mfaLoginInfo")
    val mfaLoginInfo: PepperMFAResendOTPRequestUserMFASettings? = null,

    @Json(name = "pepperUser")
    val pepperUser: PepperProfileResponsePepperUser? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,

    @Json(name = "phoneNumberVerified")
    val phoneNumberVerified: Boolean? = null,

    @Json(name = "profileImageUrl")
    val profileImageUrl: String? = null,

    @Json(name = "token")
    val token: String? = null

): Serializable {

    companion object {
        /**
         * Fixes the Java serialization version of the class; changing it makes instances
         * serialized under the old value fail to deserialize.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Create an instance of PepperProfileResponse given a JSON string
         */
        @Throws(IOException::class)
        fun fromJSONString(
            jsonStr: String
        ): PepperProfileResponse? {
            // create an instance of `Builder`
            val builder = Moshi.Builder()

            // add the `KotlinJsonAdapterFactory`
            builder.add(KotlinJsonAdapterFactory())

            // KotlinJsonAdapterFactory lets Moshi fill constructor parameters by reflection, so
            // any key absent from the JSON keeps its null default.
            val moshi = builder.build()

            val adapter: JsonAdapter<PepperProfileResponse> = moshi.adapter(
                PepperProfileResponse::class.java
            )

            // Returns null when the input is the JSON literal null; malformed text or a brand
            // string outside the enum raises an exception instead.
            return adapter.fromJson(jsonStr)
        }

    }

    /**
     * Convert model to a json string
     */
    fun toJSONString(): String {
        // create an instance of `Builder`
        val builder = Moshi.Builder()

        // add the `KotlinJsonAdapterFactory`
        builder.add(KotlinJsonAdapterFactory())

        val moshi = builder.build()

        val adapter: JsonAdapter<PepperProfileResponse> = moshi.adapter(
            PepperProfileResponse::class.java
        )

        // Moshi omits null-valued properties by default, so fields left at null are absent from
        // the output rather than written as null.
        return adapter.toJson(this)
    }


    /**
     * Json names match the values, so "otis" in JSON parses to otis, whose value is also "otis".
     */
    enum class Brand(val value: String) {
        @Json(name = "momentum") momentum("momentum"),
        @Json(name = "pepper") pepper("pepper"),
        @Json(name = "otis") otis("otis"),
        @Json(name = "visi") visi("visi"),
        @Json(name = "geeni") geeni("geeni"),
        @Json(name = "nightowl") nightowl("nightowl")
    }
}
