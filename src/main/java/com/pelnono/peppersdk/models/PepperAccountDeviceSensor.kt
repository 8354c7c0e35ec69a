/*
 * Holds one sensor entry's status, time and type, which are parsed from or written to JSON by
 * Moshi's reflection-based Kotlin adapter; a new Moshi is built on each call, and absent keys stay
 * null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperAccountDeviceSensor(
    @Json(name = "status") val status: String? = null,
    @Json(name = "time") val time: Int? = null,
    @Json(name = "type") val type: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L;

        /**
         * A JSON null yields null here. Malformed text, or a time that is not an integer within
         * Int range, throws.
         */
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSensor? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceSensor::class.java)
            return jsonAdapter.fromJson(jsonStr);
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceSensor::class.java)
        return jsonAdapter.toJson(this);
    }
}
