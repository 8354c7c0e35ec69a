/*
 * Holds the two pause fields of a subscription and converts them to and from JSON with Moshi,
 * building a reflection-based adapter on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionPaused(
    @Json(name = "pause_effective")
    val pauseEffective: String,
    @Json(name = "paused_until")
    val pausedUntil: String
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionPaused::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionPaused? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionPaused::class.java
            )
            // Returns null only when the input is the JSON literal null; a missing or null
            // "pause_effective" or "paused_until" throws JsonDataException, and malformed text
            // throws an IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
