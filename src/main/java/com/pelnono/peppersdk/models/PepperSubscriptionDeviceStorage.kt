/*
 * Holds a device's storage as one nested object under the JSON key "sd", null when absent, and
 * converts it to and from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Storage of a device; sd is its memory card.
 */
data class PepperSubscriptionDeviceStorage(
    @Json(name = "sd") val sd: PepperSubscriptionDeviceStorageSD? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionDeviceStorage::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceStorage? {
            // The nested object is read by the same reflection factory built here on each call;
            // malformed text throws an IOException.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionDeviceStorage::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
