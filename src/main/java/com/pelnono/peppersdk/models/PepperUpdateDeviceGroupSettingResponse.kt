/*
 * Reports the outcome of a device group setting update, a message plus the ids of devices that
 * failed, and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateDeviceGroupSettingResponse(
    @Json(name = "failedDeviceIds") val failedDeviceIds: List<String>? = null,
    @Json(name = "message") val message: String? = null
) : Serializable {
    fun toJSONString():String{
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUpdateDeviceGroupSettingResponse::class.java)
        return jsonAdapter.toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperUpdateDeviceGroupSettingResponse? {
            // A new Moshi and adapter are built on every call, so nothing is cached between
            // parses.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUpdateDeviceGroupSettingResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
