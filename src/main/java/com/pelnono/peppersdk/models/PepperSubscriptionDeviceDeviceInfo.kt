/*
 * Converts one optional thumbnail field to and from JSON through Moshi's reflective Kotlin
 * adapter, with a null default so an empty object still parses.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDeviceDeviceInfo(
    @Json(name = "thumbnail") val thumbnail: String? = null
): Serializable{
    fun toJSONString(): String? {
        // Built again on each call; with a null thumbnail the field is omitted, so the output is
        // an empty JSON object.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceDeviceInfo> = moshi.adapter(
            PepperSubscriptionDeviceDeviceInfo::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceDeviceInfo? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceDeviceInfo> = moshi.adapter(
                PepperSubscriptionDeviceDeviceInfo::class.java)
            // A value of the wrong type, such as a number for thumbnail, throws JsonDataException
            // instead of returning null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
