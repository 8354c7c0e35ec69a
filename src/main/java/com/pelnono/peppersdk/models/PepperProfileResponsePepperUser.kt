/*
 * Holds the signed-in user's profile: ids, email and brand as strings, plus nested account, AWS
 * credential and external account objects, each under its JSON key and null when absent. It
 * converts to and from JSON with a Moshi built on each call from the Kotlin reflection factory.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The signed-in user: account, AWS credentials and external accounts.
 */
data class PepperProfileResponsePepperUser(
    @Json(name = "account") val account: PepperProfileResponsePepperUserAccount? = null,
    @Json(name = "awsUserCredentials") val awsUserCredentials: PepperProfileResponsePepperUserAwsUserCredentials? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "externalAccountMap") val externalAccountMap: PepperProfileResponsePepperUserExternalAccountMap? = null,
    @Json(name = "userId") val userId: String? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperProfileResponsePepperUser::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUser? {
            // The nested objects are read by the same reflection factory, so a data error inside
            // any of them surfaces here as an exception from fromJson.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperProfileResponsePepperUser::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
