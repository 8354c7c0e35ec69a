/*
 * Holds a motion sensitivity level and status, and converts them to and from JSON through Moshi's
 * reflective Kotlin adapter. It also supports Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperSubscriptionDeviceMotion ( 
        @Json(name = "sensitivityLevel") val sensitivityLevel: Int? = null,
        @Json(name = "status") val status: String? = null

): Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(PepperSubscriptionDeviceMotion::class.java)
        return adapter.toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123L
        /**
         * Returns null when the text is the JSON literal null. Missing keys leave their properties
         * null through the constructor defaults, and malformed input throws from Moshi.
         */
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceMotion? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(PepperSubscriptionDeviceMotion::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
}
