/*
 * Ties a device to its subscription by id and status and nests the plan configuration. Each method
 * reads and writes that nested object with the same Moshi instance it uses for this class.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The subscription a device belongs to.
 */
data class PepperAccountDeviceSubscription(
    @Json(name = "pepperSubscriptionId") val pepperSubscriptionId: String? = null,
    @Json(name = "planConfig") val planConfig: PepperAccountDeviceSubscriptionPlanConfig? = null,
    @Json(name = "status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // planConfig is written as a nested object, and its key is omitted when it is null.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceSubscription::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSubscription? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceSubscription::class.java)
            // An absent planConfig key leaves that property null, as it does for the other fields.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
