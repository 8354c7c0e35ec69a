/*
 * Holds the credential set from a profile response, with four capitalised keys and a lowercase
 * region, and converts it to and from JSON through Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperProfileResponsePepperUserAwsUserCredentials (
    @Json(name = "AccessKeyId")
    val accessKeyId: String? = null,

    @Json(name = "Expiration")
    val expiration: String? = null,

    @Json(name = "SecretAccessKey")
    val secretAccessKey: String? = null,

    @Json(name = "SessionToken")
    val sessionToken: String? = null,

    @Json(name = "region")
    val region: String? = null
): Serializable {
    fun toJSONString(): String {
        // Every non-null field is written back under its original key, so the output holds the
        // same values that were read in.
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperProfileResponsePepperUserAwsUserCredentials::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserAwsUserCredentials? {

            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperProfileResponsePepperUserAwsUserCredentials::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
