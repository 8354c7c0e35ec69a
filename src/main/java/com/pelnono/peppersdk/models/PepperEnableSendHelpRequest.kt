/*
 * Carries the on or off flag for send help and converts it to and from JSON under the key
 * "enabled".
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Turns send help on or off for the current account.
 */
data class PepperEnableSendHelpRequest(
    @Json(name = "enabled") val enabled: Boolean
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperEnableSendHelpRequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperEnableSendHelpRequest? {
            // enabled has no default, so JSON that lacks the key, or holds null for it, makes
            // fromJson throw a JsonDataException instead of returning an object.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperEnableSendHelpRequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
