/*
 * Wraps a PepperInvoiceDetailsUnitAmountInCents under the JSON key "$" and converts to and from
 * JSON through Moshi's reflection adapter, which each method builds anew.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponseSubscriptionAddOns(
        @Json(name = "$") val value: PepperInvoiceDetailsUnitAmountInCents? = null
): Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return moshi.adapter(PepperSubscriptionResponseSubscriptionAddOns::class.java).toJson(this)
    }

    companion object {
        /**
         * As a const in the companion object, this compiles to a static field of the outer class,
         * which is where Java serialization looks for the version number.
         */
        private const val serialVersionUID: Long = 123
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseSubscriptionAddOns?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponseSubscriptionAddOns::class.java).fromJson(jsonStr)
    }
}
