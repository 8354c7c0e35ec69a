/*
 * Wraps a device's firmware version string and converts it to and from JSON with Moshi's
 * reflective Kotlin adapter. Each conversion builds its own Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDeviceFirmware(
    @Json(name = "version") val version: String? = null
) : Serializable
{

    companion object
    {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceFirmware?
        {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceFirmware::class.java)
            // For example, {"version":"1.2"} gives version "1.2", and {} gives version null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String
    {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceFirmware::class.java)
        // With version null the output is {}, since Moshi skips nulls by default.
        return jsonAdapter.toJson(this)
    }
}
