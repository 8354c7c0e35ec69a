/*
 * Holds one subscription plan record, mapping each property to the JSON key in its @Json name, and
 * converts it to and from JSON text with Moshi's reflective Kotlin adapter. The nested features
 * object is decoded and encoded by the same adapter chain as
 * PepperAccountDeviceSubscriptionPlanConfigFeatures.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves its field
 * null rather than failing the decode.
 */
data class PepperAccountDeviceSubscriptionPlanConfig(

    @Json(name = "billing_cycle")
    val billingCycle: Int? = null,
    @Json(name = "billing_order")
    val billingOrder: Int? = null,
    @Json(name = "brand")
    val brand: String? = null,
    @Json(name = "default")
    val `default`: Boolean? = null,
    @Json(name = "device_quantity")
    val deviceQuantity: Int? = null,
    @Json(name = "external_plan_code")
    val externalPlanCode: String? = null,
    @Json(name = "features")
    val features: PepperAccountDeviceSubscriptionPlanConfigFeatures? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "lastModified")
    val lastModified: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "provider")
    val provider: String? = null,
    @Json(name = "visible")
    val visible: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSubscriptionPlanConfig? {
            // A fresh Moshi instance and adapter are built on every call; nothing is cached
            // between calls.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountDeviceSubscriptionPlanConfig> =
                moshi.adapter<PepperAccountDeviceSubscriptionPlanConfig>(PepperAccountDeviceSubscriptionPlanConfig::class.java)
            // Returns null when the text is the JSON literal null, and throws an IOException
            // subclass on malformed JSON or a value of the wrong type.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountDeviceSubscriptionPlanConfig> =
            moshi.adapter<PepperAccountDeviceSubscriptionPlanConfig>(PepperAccountDeviceSubscriptionPlanConfig::class.java)
        // Moshi omits null properties by default, so only the fields that are set appear in the
        // output.
        return jsonAdapter.toJson(this)
    }
}
