/*
 * Maps a rule-update JSON body onto a Kotlin data class and back, using Moshi with reflective
 * Kotlin adapters. Every field is nullable with a null default, so a key missing from the JSON
 * just yields null instead of failing.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * JSON keys are matched exactly as annotated: timeFrames is camelCase while the other keys are
 * snake_case.
 */
data class PepperUpdateRule(
    @Json(name = "actions")
    val actions: List<PepperAddRuleActions>? = null,
    @Json(name = "detected_face_id")
    val detectedFaceId: String? = null,
    @Json(name = "detection_type")
    val detectionType: String? = null,
    @Json(name = "device_id")
    val deviceId: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean? = null,
    @Json(name = "event_type")
    val eventType: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "provider")
    val provider: String? = null,
    @Json(name = "rule_name")
    val ruleName: String? = null,
    @Json(name = "settings")
    val settings: List<PepperAddRuleSettings>? = null,
    @Json(name = "smart_detection_types")
    val smartDetectionTypes: List<String>? = null,
    @Json(name = "timeFrames")
    val timeFrames: List<PepperAddRuleTimeFrames>? = null
): Serializable{

    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Throws IOException, including Moshi's JsonDataException, on malformed JSON or mismatched
         * value types, and returns null when the input is the JSON literal null.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateRule? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperUpdateRule::class.java).fromJson(jsonStr)
        }
    }

    fun toJSONString() : String {
        // Null fields are left out of the output because the adapter is not set to serialize
        // nulls.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperUpdateRule::class.java).toJson(this)
    }

}
