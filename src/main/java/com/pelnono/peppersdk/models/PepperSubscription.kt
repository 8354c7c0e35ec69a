package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * deviceIds, id, planCode, provider and status are non-null and have no default. JSON that lacks
 * any of them, or holds null there, throws instead of returning an instance.
 */
data class PepperSubscription (
    /** An array of the associated devices IDs registered with the subscription. */
    @Json(name="device_ids")
    val deviceIds : List<String>,
    /** The unique identifier associated with the subscription. */
    @Json(name="id")
    val id : String,
    /** The plan code associated with the subscription. */
    @Json(name="plan_code")
    val planCode : String,

    /** The provider associated with the subscription. */
    @Json(name="provider")
    val provider : Provider,
    /** The current status of the subscription. */
    @Json(name="status")
    val status : Status,
    /** The external identifier of the subscription. */
    @Json(name="external_subscription_id")
    val externalSubscriptionId : String? = null,
    @Json(name="paused")
    val paused : PepperSubscriptionPaused? = null,
    /** Object containing properties related to pending changes of the subscription. */
    @Json(name="pending_changes")
    val pendingChanges : PepperSubscriptionPendingChanges? = null,
    /** The renewal date for the subscription. */
    @Json(name="renewal_date")
    val renewalDate : String? = null,
    /** The subscription’s trial end date. */
    @Json(name="trial_end_date")
    val trialEndDate : String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID =  123L

        /** Load an instance from a JSON string */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String) : PepperSubscription? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperSubscription> = moshi.adapter<PepperSubscription>(PepperSubscription::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    /** Get a JSON string for this object */
    fun toJSONString() : String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperSubscription> = moshi.adapter<PepperSubscription>(PepperSubscription::class.java)
        // Enums are written by their @Json names, so the status paused becomes "paused".
        return adapter.toJson(this)
    }
    /** The provider associated with the subscription. */
    enum class Provider(val value : String) {
        @Json(name="recurly")
        recurly("recurly"),
        @Json(name="apple")
        apple("apple")
    }

    /** The current status of the subscription. */
    enum class Status(val value : String) {
        @Json(name="active")
        active("active"),
        @Json(name="canceled")
        canceled("canceled"),
        @Json(name="future")
        future("future"),
        @Json(name="expired")
        expired("expired"),
        @Json(name="paused")
        paused("paused"),
        @Json(name="terminated")
        terminated("terminated")
    }
}
