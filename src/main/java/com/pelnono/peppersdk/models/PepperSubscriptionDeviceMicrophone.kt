/*
 * Maps a microphone status to and from JSON with Moshi, using the key "status". It also lets the
 * object travel through Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperSubscriptionDeviceMicrophone ( 
        @Json(name = "status") val status: String? = null

): Serializable {

    fun toJSONString(): String {
        // Moshi leaves out null properties by default, so an instance with no status serializes as
        // {}.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(PepperSubscriptionDeviceMicrophone::class.java)
        return adapter.toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123L
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceMicrophone? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(PepperSubscriptionDeviceMicrophone::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
}
