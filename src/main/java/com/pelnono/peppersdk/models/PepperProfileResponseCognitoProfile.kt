/*
 * Holds a Cognito identity id and token under the keys "identityId" and "token", both null when
 * absent, and converts them to and from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The user's Cognito identity.
 */
data class PepperProfileResponseCognitoProfile(
    @Json(name = "identityId") val identityId: String? = null,
    @Json(name = "token") val token: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Each call builds its own Moshi from the Kotlin reflection factory; null fields are left
        // out.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperProfileResponseCognitoProfile::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponseCognitoProfile? {
            // Malformed text throws an IOException.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperProfileResponseCognitoProfile::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
