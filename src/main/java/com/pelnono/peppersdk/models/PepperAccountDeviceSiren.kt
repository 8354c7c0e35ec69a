/*
 * Holds a siren's duration, volume and status, each nullable, and converts them to and from JSON
 * through Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Siren settings of a device.
 */
data class PepperAccountDeviceSiren(
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "volume") val volume: Int? = null
) : Serializable {
    fun toJSONString(): String {
        // Only non-null fields reach the output; for example, volume = 5 alone gives {"volume":5}.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceSiren::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSiren? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceSiren::class.java)
            // A fractional duration such as 2.5 cannot be read as an Int and throws rather than
            // rounding.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
