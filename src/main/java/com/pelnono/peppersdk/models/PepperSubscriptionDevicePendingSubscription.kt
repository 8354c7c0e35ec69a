/*
 * Describes a pending subscription change, with a billing cycle, an effective date and plan names,
 * and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperSubscriptionDevicePendingSubscription ( 
        @Json(name = "billing_cycle") val billingCycle: Int? = null,
        @Json(name = "effectiveDate") val effectiveDate: String? = null,
        @Json(name = "pepper_name") val pepperName: String? = null,
        @Json(name = "recurly_name") val recurlyName: String? = null,
        @Json(name = "recurly_plan_code") val recurlyPlanCode: String? = null

): Serializable {

    fun toJSONString(): String {
        // A new Moshi instance and adapter are built on every call, so the reflective adapter
        // setup is repeated each time.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(PepperSubscriptionDevicePendingSubscription::class.java)
        return adapter.toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123L
        fun fromJSONString(jsonStr: String): PepperSubscriptionDevicePendingSubscription? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(PepperSubscriptionDevicePendingSubscription::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
}
