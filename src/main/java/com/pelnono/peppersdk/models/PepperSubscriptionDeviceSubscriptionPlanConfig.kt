/*
 * Converts a subscription plan configuration between JSON text and a Kotlin value, binding each
 * property to a JSON key through its @Json name, with plan features held as a nested object.
 * Parsing and writing each build a new Moshi instance with the reflective Kotlin adapter, so the
 * two calls share no state and can run in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that
 * property null instead of failing the parse; "visiable" and "visible" are read as separate keys
 * with different types.
 */
data class PepperSubscriptionDeviceSubscriptionPlanConfig(@Json(name = "brand") val brand: String? = null,
                                                          @Json(name = "device_quantity") val deviceQuantity: Int? = null,
                                                          @Json(name = "external_plan_code") val externalPlanCode: String? = null,
                                                          @Json(name = "features") val features: PepperSubscriptionDeviceSubscriptionPlanConfigFeatures? = null,
                                                          @Json(name = "id") val id: String? = null,
                                                          @Json(name = "name") val name: String? = null,
                                                          @Json(name = "provider") val provider: String? = null,
                                                          @Json(name = "visiable") val visiable: String? = null,
                                                          @Json(name = "visible") val visible: Boolean? = null) : Serializable {

    companion object {
        /**
         * Fixed value that Java serialization checks when a stored instance is read back.
         */
        private const val serialVersionUID = 123L

        /**
         * This method is used to parse the string json back to the object
         *
         * @param jsonStr the json string need to parse
         *
         * @return [PepperSubscriptionDeviceSubscriptionPlanConfig]
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceSubscriptionPlanConfig? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceSubscriptionPlanConfig::class.java)

            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceSubscriptionPlanConfig::class.java)

        // Null properties are left out of the output, so an instance built with all defaults
        // writes {}.
        return jsonAdapter.toJson(this)
    }
}
