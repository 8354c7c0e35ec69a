/*
 * Holds three optional integer values (free, size and status) and converts them to and from JSON
 * with Moshi's reflection-based Kotlin adapter. Each call to either conversion builds its own
 * Moshi instance and adapter, so the two conversions share no state and can be called in any
 * order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDeviceStorageSD(@Json(name = "free") val free: Int? = null, @Json(name = "size") val size: Int? = null, @Json(name = "status") val status: Int? = null) : Serializable {

    /**
     * Moshi leaves out null properties by default, so an instance built with no arguments
     * serializes to an empty JSON object.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceStorageSD> = moshi.adapter<PepperSubscriptionDeviceStorageSD>(PepperSubscriptionDeviceStorageSD::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceStorageSD? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceStorageSD> = moshi.adapter<PepperSubscriptionDeviceStorageSD>(PepperSubscriptionDeviceStorageSD::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
