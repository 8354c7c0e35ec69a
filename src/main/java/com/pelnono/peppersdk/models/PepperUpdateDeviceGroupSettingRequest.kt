/*
 * Pairs a setting id with its new value as a request for changing a device group setting, and
 * moves it to and from JSON through Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateDeviceGroupSettingRequest(
    @Json(name = "settingId") val settingId: String,
    @Json(name = "value") val value: String
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUpdateDeviceGroupSettingRequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixed Java serialization version; previously serialized instances only deserialize while
         * this stays the same.
         */
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperUpdateDeviceGroupSettingRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUpdateDeviceGroupSettingRequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
