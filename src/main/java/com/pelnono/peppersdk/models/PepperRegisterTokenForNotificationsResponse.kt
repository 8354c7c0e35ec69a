/*
 * Holds the registered push token as returned: id, platform, token and user id, each null when its
 * key is absent, converting to and from JSON with a Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The registered push token.
 */
data class PepperRegisterTokenForNotificationsResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "userId") val userId: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Null fields are left out of the output.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterTokenForNotificationsResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRegisterTokenForNotificationsResponse? {
            // All four fields are optional, so any JSON object, even {}, parses; malformed text
            // throws an IOException.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterTokenForNotificationsResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
