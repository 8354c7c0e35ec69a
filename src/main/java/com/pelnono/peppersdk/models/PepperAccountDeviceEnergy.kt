/*
 * Holds a metering plug's current, power and voltage readings as nullable Ints and converts them
 * to and from JSON through Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Energy readings of a metering plug.
 */
data class PepperAccountDeviceEnergy(
    @Json(name = "current") val current: Int? = null,
    @Json(name = "power") val power: Int? = null,
    @Json(name = "voltage") val voltage: Int? = null
) : Serializable {
    fun toJSONString(): String {
        // Null fields are omitted, so an instance with all three fields null serializes to {}.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceEnergy::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceEnergy? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceEnergy::class.java)
            // Returns null for the JSON literal null; malformed text throws instead.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
