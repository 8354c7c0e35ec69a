/*
 * Carries the push token to stop notifications to and converts it to and from JSON under the key
 * "token".
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A push token to stop notifications to.
 */
data class PepperRemoveTokenForNotifications(
    @Json(name = "token") val token: String
) : Serializable {
    fun toJSONString(): String {
        // A fresh Moshi is built on each call.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRemoveTokenForNotifications::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRemoveTokenForNotifications? {
            // token is required, so JSON without it, or with it set to null, throws a
            // JsonDataException; the JSON literal null returns null.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRemoveTokenForNotifications::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
