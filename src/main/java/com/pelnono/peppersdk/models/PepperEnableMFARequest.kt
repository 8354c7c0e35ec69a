/*
 * Carries the phone number for turning on MFA and converts it to and from JSON under the key
 * "phoneNumber".
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Turns MFA on for the phone number given.
 */
data class PepperEnableMFARequest(
    @Json(name = "phoneNumber") val phoneNumber: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Each call builds its own Moshi; a null phoneNumber is dropped, giving {}.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperEnableMFARequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperEnableMFARequest? {
            // Malformed input throws an IOException; a missing key leaves phoneNumber null.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperEnableMFARequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
