/*
 * Maps JSON with sensitivityLevel and status keys to this model and back through Moshi's
 * reflection-based Kotlin adapter; both fields default to null, so either key may be missing from
 * the input.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDeviceAudio(
    @Json(name = "sensitivityLevel") val sensitivityLevel: Int? = null,
    @Json(name = "status") val status: String? = null
): Serializable{
    fun toJSONString(): String? {
        // A new Moshi instance and adapter are built on every call, and Moshi leaves null
        // properties out of the output by default.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceAudio> = moshi.adapter(
            PepperSubscriptionDeviceAudio::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceAudio? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceAudio> = moshi.adapter(
                PepperSubscriptionDeviceAudio::class.java)
            // Returns null when the input is the JSON literal null; malformed JSON throws
            // IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
