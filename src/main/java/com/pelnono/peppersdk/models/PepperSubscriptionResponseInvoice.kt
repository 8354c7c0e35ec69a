/*
 * Wraps a PepperSubscriptionResponsePlan under the JSON key "$", so parsing goes on into that
 * class's name, plan_code and "$" fields through the same reflection adapter, which is built anew
 * on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponseInvoice(
        @Json(name = "$") val value: PepperSubscriptionResponsePlan? = null
): Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return moshi.adapter(PepperSubscriptionResponseInvoice::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Malformed JSON makes Moshi throw instead of returning null.
         */
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseInvoice?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponseInvoice::class.java).fromJson(jsonStr)
    }
}
