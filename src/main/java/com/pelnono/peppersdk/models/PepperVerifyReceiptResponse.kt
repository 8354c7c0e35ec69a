/*
 * Holds the four optional flags of a receipt-verification reply and converts it to and from JSON
 * with Moshi. Each conversion builds its own Moshi instance with the Kotlin reflection adapter, so
 * the snake_case @Json names map onto the camelCase properties.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperVerifyReceiptResponse(
    @Json(name = "subscription_added") val subscriptionAdded: Boolean? = null,
    @Json(name = "subscription_changed") val subscriptionChanged: Boolean? = null,
    @Json(name = "subscription_has_devices") val subscriptionHasDevices: Boolean? = null,
    @Json(name = "verified") val verified: Boolean? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperVerifyReceiptResponse? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperVerifyReceiptResponse::class.java)
            // Keys missing from the JSON leave their properties at the null defaults, and the JSON
            // literal null yields a null result.
            return adapter.fromJson(jsonStr)
        }
    }
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(PepperVerifyReceiptResponse::class.java)
        return adapter.toJson(this)
    }
}
