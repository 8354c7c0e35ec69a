/*
 * Models a billing address of six optional strings and converts it to JSON text and back with
 * Moshi's reflective Kotlin adapter; each call builds its own adapter, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPaymentMethodResponseBillingDetailsAddress(
        @Json(name = "city") val city: String?=null,
        @Json(name = "country") val country: String?=null,
        @Json(name = "line1") val line1: String?=null,
        @Json(name = "line2") val line2: String?=null,
        @Json(name = "postal_code") val postalCode: String?=null,
        @Json(name = "state") val state: String?=null) : Serializable {

    fun toJSONString(): String {
        // Moshi skips null properties by default, so an address built with no arguments serializes
        // to {}.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperPaymentMethodResponseBillingDetailsAddress::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPaymentMethodResponseBillingDetailsAddress? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperPaymentMethodResponseBillingDetailsAddress::class.java)
            // Returns null when the text is the JSON literal null; malformed JSON raises an
            // exception instead.
            return jsonAdapter.fromJson(jsonStr)
        }

    }
}
