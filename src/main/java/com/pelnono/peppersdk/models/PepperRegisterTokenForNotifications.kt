/*
 * Carries a push token to register, with an optional brand, platform and user id, and converts it
 * to and from JSON with a Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A push token to register for notifications.
 */
data class PepperRegisterTokenForNotifications(
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "token") val token: String,
    @Json(name = "userId") val userId: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Null optional fields are omitted from the output.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterTokenForNotifications::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRegisterTokenForNotifications? {
            // token has no default, so input that lacks it or holds null for it throws a
            // JsonDataException; the other three fields fall back to null.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterTokenForNotifications::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
