/*
 * Holds PIR sensor zone settings and converts them to and from JSON with Moshi's reflection-based
 * Kotlin adapter, building a fresh Moshi on each call. Keys missing from the input leave the
 * nullable fields null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperAccountDevicePirSensors(
    @Json(name = "pirZone") val pirZone: Int? = null,
    @Json(name = "pirZoneDistance") val pirZoneDistance: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L;

        fun fromJSONString(jsonStr: String): PepperAccountDevicePirSensors? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDevicePirSensors::class.java)
            return jsonAdapter.fromJson(jsonStr);
        }
    }

    /**
     * Null fields are left out of the output, since Moshi skips nulls by default.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDevicePirSensors::class.java)
        return jsonAdapter.toJson(this);
    }
}
