/*
 * Holds a device's fan speed reading and converts it to and from JSON through Moshi, whose
 * reflective Kotlin adapter maps the fanSpeed key onto the nullable property.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceMeasure (
    @Json(name="fanSpeed") val fanSpeed: Int? = null
) : Serializable {
    fun toJSONString(): String {
        // A new Moshi instance is built on each call, and null fields are left out of the output,
        // so fanSpeed = 3 gives {"fanSpeed":3} while a null fanSpeed gives {}.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceMeasure::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceMeasure? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceMeasure::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
