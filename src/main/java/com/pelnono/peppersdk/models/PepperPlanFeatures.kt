/*
 * Holds a plan's optional feature settings and converts them to and from JSON through Moshi's
 * reflective Kotlin adapter. Every property is nullable with a null default, so any subset of keys
 * parses, including an empty object.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * 方案功能配置项
 */
data class PepperPlanFeatures(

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
         * A fixed Java serialization version, and a stream reads back only when this value matches
         * the one it was written with.
         */
        private const val serialVersionUID: Long = 123

        /**
         * 从字符串中解析PepperPlanFeatures
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlanFeatures? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperPlanFeatures> = moshi.adapter(PepperPlanFeatures::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

    /**
     * PepperPlanFeatures转字符串
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperPlanFeatures> = moshi.adapter(PepperPlanFeatures::class.java)
        // Null properties are omitted, so an instance built with all defaults serializes to an
        // empty object.
        return jsonAdapter.toJson(this)
    }

}
