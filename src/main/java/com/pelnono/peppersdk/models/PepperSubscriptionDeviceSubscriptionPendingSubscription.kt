/*
 * Holds three optional string fields of a pending subscription: effective date, name and plan
 * code. It serves as the pendingSubscription value nested in PepperSubscriptionDeviceSubscription
 * and converts to and from JSON with its own Moshi instance on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON decode as null instead of failing.
 */
data class PepperSubscriptionDeviceSubscriptionPendingSubscription(@Json(name = "effectiveDate") val effectiveDate: String? = null, @Json(name = "recurly_name") val recurlyName: String? = null, @Json(name = "recurly_plan_code") val recurlyPlanCode: String? = null) : Serializable {

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceSubscriptionPendingSubscription> = moshi.adapter<PepperSubscriptionDeviceSubscriptionPendingSubscription>(PepperSubscriptionDeviceSubscriptionPendingSubscription::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceSubscriptionPendingSubscription? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceSubscriptionPendingSubscription> = moshi.adapter<PepperSubscriptionDeviceSubscriptionPendingSubscription>(PepperSubscriptionDeviceSubscriptionPendingSubscription::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

        /**
         * Java serialization checks this fixed id when it reads an object back, so changing it
         * makes previously serialized instances unreadable.
         */
        private const val serialVersionUID: Long = 123
    }
}
