/*
 * Holds the feature settings attached to a subscription plan, read from and written to JSON
 * through Moshi's reflective Kotlin adapter under the keys given by each @Json name.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceSubscriptionPlanConfigFeatures(

    @Json(name = "activityViewable")
    val activityViewable: String? = null,
    @Json(name = "facialRecognition")
    val facialRecognition: Boolean? = null,
    @Json(name = "retention")
    val retention: Int? = null,
    @Json(name = "sendHelp")
    val sendHelp: Boolean? = null,
    @Json(name = "smartAlerts")
    val smartAlerts: Boolean? = null,
    @Json(name = "snoozeNotifications")
    val snoozeNotifications: Boolean? = null,
    @Json(name = "subscribable")
    val subscribable: Boolean? = null
) : Serializable {

    companion object {
        /**
         * Fixed version number for java.io.Serializable; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSubscriptionPlanConfigFeatures? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountDeviceSubscriptionPlanConfigFeatures> =
                moshi.adapter<PepperAccountDeviceSubscriptionPlanConfigFeatures>(PepperAccountDeviceSubscriptionPlanConfigFeatures::class.java)
            // The reflective adapter skips unknown keys in the input, but a value of the wrong
            // type, such as a string for retention, makes the call throw.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountDeviceSubscriptionPlanConfigFeatures> =
            moshi.adapter<PepperAccountDeviceSubscriptionPlanConfigFeatures>(PepperAccountDeviceSubscriptionPlanConfigFeatures::class.java)
        // Null properties are left out, so a features object with nothing set serializes to {}.
        return jsonAdapter.toJson(this)
    }
}
