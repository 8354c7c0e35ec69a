/*
 * Holds the feature flags of a subscription plan, read from and written to JSON through Moshi, and
 * appears as the features field of the plan configuration. Each parse or write builds its own
 * Moshi instance with the reflective Kotlin adapter, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Keys here are camelCase and must match the JSON names exactly; a missing key or a JSON null
 * leaves the property null.
 */
data class PepperSubscriptionDeviceSubscriptionPlanConfigFeatures(@Json(name = "activityViewable") val activityViewable: String? = null,
                                                                  @Json(name = "facialRecognition") val facialRecognition: Boolean? = null,
                                                                  @Json(name = "retention") val retention: Int? = null,
                                                                  @Json(name = "sendHelp") val sendHelp: Boolean? = null,
                                                                  @Json(name = "smartAlerts") val smartAlerts: Boolean? = null,
                                                                  @Json(name = "snoozeNotifications") val snoozeNotifications: Boolean? = null,
                                                                  @Json(name = "subscribable") val subscribable: Boolean? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        /**
         * This method is used to parse the string json back to the object
         *
         * @param jsonStr the json string need to parse
         *
         * @return [PepperSubscriptionDeviceSubscriptionPlanConfigFeatures]
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceSubscriptionPlanConfigFeatures? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceSubscriptionPlanConfigFeatures::class.java)

            // Returns null when the input is the JSON literal null; malformed text raises an
            // exception instead.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceSubscriptionPlanConfigFeatures::class.java)

        // Null properties are skipped, so only the flags that were set appear in the result.
        return jsonAdapter.toJson(this)
    }
}
