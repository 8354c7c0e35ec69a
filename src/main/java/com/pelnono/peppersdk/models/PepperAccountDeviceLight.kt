/*
 * Describes a bulb's brightness, color, color temperature and status for JSON transfer.
 * toJSONString and fromJSONString each build their own Moshi, so the two directions share no
 * adapter state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * State of a bulb, in the terms rule commands use.
 */
data class PepperAccountDeviceLight(
    @Json(name = "bulbBrightness") val bulbBrightness: Int? = null,
    @Json(name = "bulbColor") val bulbColor: String? = null,
    @Json(name = "bulbColorTemp") val bulbColorTemp: Int? = null,
    @Json(name = "status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // The JSON keys match the @Json names, so bulbColorTemp is written as "bulbColorTemp";
        // null fields are left out.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceLight::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceLight? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceLight::class.java)
            // A non-numeric bulbBrightness or malformed JSON throws a Moshi exception rather than
            // leaving that field null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
