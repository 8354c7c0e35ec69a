/*
 * Describes a subscription record: string fields for name, plan code, quantity, uuid and the
 * period and trial dates, plus nested pending-subscription and plan-config objects. The recurly_
 * JSON keys map onto camel-case properties through @Json. When one of these conversions runs, the
 * nested types are read and written by the same Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * The dates and the quantity stay unparsed strings, so the caller must do any format check or
 * arithmetic on them.
 */
data class PepperSubscriptionDeviceSubscription(@Json(name = "pendingSubscription") val pendingSubscription: PepperSubscriptionDeviceSubscriptionPendingSubscription? = null, @Json(name = "pepperSubscriptionId") val pepperSubscriptionId: String? = null, @Json(name = "planConfig") val planConfig: PepperSubscriptionDeviceSubscriptionPlanConfig? = null, @Json(name = "recurly_name") val recurlyName: String? = null, @Json(name = "recurly_period_end_date") val recurlyPeriodEndDate: String? = null, @Json(name = "recurly_period_start_date") val recurlyPeriodStartDate: String? = null, @Json(name = "recurly_plan_code") val recurlyPlanCode: String? = null, @Json(name = "recurly_quantity") val recurlyQuantity: String? = null, @Json(name = "recurly_trial_end_date") val recurlyTrialEndDate: String? = null, @Json(name = "recurly_trial_start_date") val recurlyTrialStartDate: String? = null, @Json(name = "recurly_uuid") val recurlyUuid: String? = null) : Serializable {

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceSubscription> = moshi.adapter<PepperSubscriptionDeviceSubscription>(PepperSubscriptionDeviceSubscription::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceSubscription? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceSubscription> = moshi.adapter<PepperSubscriptionDeviceSubscription>(PepperSubscriptionDeviceSubscription::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
