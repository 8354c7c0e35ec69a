/*
 * Holds a garage door controller's open flag and status text, each nullable and defaulting to
 * null, and converts them to and from JSON with a fresh Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * State of a garage door controller.
 */
data class PepperAccountDeviceGarage(
    @Json(name = "doorOpen") val doorOpen: Boolean? = null,
    @Json(name = "status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Moshi skips null properties, so PepperAccountDeviceGarage(doorOpen = true) gives
        // {"doorOpen":true}.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceGarage::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceGarage? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceGarage::class.java)
            // Keys absent from jsonStr stay null, and unknown keys are ignored.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
