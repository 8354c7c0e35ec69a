/*
 * Wraps optional receipt data in a JSON payload, converted through Moshi's reflective Kotlin
 * adapter with a fresh Moshi instance on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperVerifyPayload (
    @Json(name = "latestReceiptData")
    val latestReceiptData: String? = null
) : Serializable {
    companion object {
        /**
         * This is the same value as in the sibling models. Java serialization compares it when
         * reading, so changing it rejects earlier serialized instances.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperVerifyPayload? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperVerifyPayload::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperVerifyPayload::class.java)
        return jsonAdapter.toJson(this)
    }
}
