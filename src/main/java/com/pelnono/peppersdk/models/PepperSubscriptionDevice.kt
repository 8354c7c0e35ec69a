/*
 * Models one subscription record in JSON and uses Moshi to convert between text and this class in
 * both directions. Every property is nullable and defaults to null, so keys missing from the input
 * leave their property null instead of failing the parse. Dates and quantities stay as raw
 * strings. Each conversion method builds its own Moshi instance with the Kotlin reflection
 * adapter, so the two methods share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDevice(
    @Json(name = "account_id") val accountId: String? = null,
    @Json(name = "activation_date") val activationDate: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "deleted") val deleted: Boolean? = null,
    @Json(name = "device_ids") val deviceIds: List<String>? = null,
    @Json(name = "devices") val devices: List<PepperSubscriptionDeviceDevices>? = null,
    @Json(name = "effective_date") val effectiveDate: String? = null,
    @Json(name = "expiration_date") val expirationDate: String? = null,
    @Json(name = "external_subscription_id") val externalSubscriptionId: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "lastModified") val lastModified: String? = null,
    @Json(name = "latest_receipt_date") val latestReceiptDate: String? = null,
    @Json(name = "legacy") val legacy: Boolean? = null,
    @Json(name = "pendingSubscription") val pendingSubscription: PepperSubscriptionDevicePendingSubscription? = null,
    @Json(name = "plan_code") val planCode: String? = null,
    @Json(name = "plan_config") val planConfig: PepperSubscriptionDevicePlanConfig? = null,
    @Json(name = "plan_config_id") val planConfigId: String? = null,
    @Json(name = "recurly_name") val recurlyName: String? = null,
    @Json(name = "recurly_period_end_date") val recurlyPeriodEndDate: String? = null,
    @Json(name = "recurly_period_start_date") val recurlyPeriodStartDate: String? = null,
    @Json(name = "recurly_plan_code") val recurlyPlanCode: String? = null,
    @Json(name = "recurly_quantity") val recurlyQuantity: String? = null,
    @Json(name = "recurly_trial_end_date") val recurlyTrialEndDate: String? = null,
    @Json(name = "recurly_uuid") val recurlyUuid: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "trial_end_date") val trialEndDate: String? = null,
    @Json(name = "visible") val visible: Boolean? = null
) : Serializable {

    companion object {
        /**
         * Java serialization checks this value, so changing it makes previously serialized
         * instances unreadable.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDevice? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDevice> = moshi.adapter(PepperSubscriptionDevice::class.java)
            // Returns null when the input is the JSON literal null; malformed text raises an
            // IOException, and a value of the wrong type raises Moshi's JsonDataException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String{
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val jsonAdapter: JsonAdapter<PepperSubscriptionDevice> = moshi.adapter(PepperSubscriptionDevice::class.java)
        // Moshi's default adapter leaves out null properties, so an instance built with all
        // defaults becomes {}.
        return jsonAdapter.toJson(this)
    }

}
