/*
 * Holds a device's battery level, power source and status under their JSON keys, each null when
 * absent, and converts them to and from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Power state of a subscribed device.
 */
data class PepperSubscriptionDevicePower(
    @Json(name = "batteryLevel") val batteryLevel: Int? = null,
    @Json(name = "powerSource") val powerSource: Int? = null,
    @Json(name = "status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Each call builds its own Moshi.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionDevicePower::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDevicePower? {
            // batteryLevel and powerSource are read as Ints, so a fractional number such as 12.5
            // in the JSON throws a JsonDataException.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionDevicePower::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
