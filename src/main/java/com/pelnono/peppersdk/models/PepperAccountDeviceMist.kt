/*
 * Carries a device's mist settings, a mode string and a sprayOn integer, and converts them to and
 * from JSON with a Moshi adapter built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceMist (
    @Json(name="mode") val mode: String? = null,
    @Json(name="sprayOn") val sprayOn: Int? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceMist::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixes the Java serialization version, so an instance written earlier can still be read
         * back after compatible changes to the fields.
         */
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceMist? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceMist::class.java)
            // Returns null when the input is the JSON literal null, and a missing key leaves its
            // property at the null default.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
