/*
 * Describes one subscription plan: billing values, a list of currency amounts as cost, feature
 * settings, payment provider, and an optional trial, group code and device count. The companion
 * parser and toJSONString convert through Moshi's reflective Kotlin adapter, which also handles
 * the nested feature, trial and amount types. Each call builds a fresh Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * 订阅方案
 */
data class PepperPlan(

    @Json(name = "billing_cycle")
    val billingCycle: Int,

    @Json(name = "billing_order")
    val billingOrder: Int,

    @Json(name = "brand")
    val brand: String,

    @Json(name = "cost")
    val cost: List<PepperCurrencyAmount>,

    @Json(name = "default")
    val default: Boolean,

    @Json(name = "external_plan_code")
    val externalPlanCode: String,

    @Json(name = "features")
    val features: PepperPlanFeatures,

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "provider")
    val provider: Provider,

    @Json(name = "visible")
    val visible: Boolean,

    @Json(name = "device_quantity")
    val deviceQuantity: Int? = null,

    @Json(name = "plan_group_code")
    val planGroupCode: String? = null,

    @Json(name = "trial")
    val trial: PepperPlanTrial? = null
) : Serializable {

    /**
     * 支付渠道 Provider
     */
    enum class Provider(val value: String) {
        @Json(name = "recurly") recurly("recurly"),
        @Json(name = "apple") apple("apple")
    }

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * 从字符串中解析 PepperPlan
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlan? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperPlan> = moshi.adapter(PepperPlan::class.java)
            // Only the last three properties default to null and may be absent from the input, and
            // any other missing key throws.
            return jsonAdapter.fromJson(jsonStr)
        }

    }

    /**
     * PepperPlan转字符串
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperPlan> = moshi.adapter(PepperPlan::class.java)
        // Moshi leaves out null properties by default, so unset optional fields produce no keys.
        return jsonAdapter.toJson(this)
    }

}
