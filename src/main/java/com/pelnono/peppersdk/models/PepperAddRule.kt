/*
 * Body for creating a rule, with all fields optional. It holds the identifying fields, the event
 * and detection conditions that trigger the rule, nested lists of actions, settings and time
 * frames, and an enabled flag; toJSONString renders it and fromJSONString reads it back.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A rule to create: what triggers it and the actions it runs.
 */
data class PepperAddRule(
    @Json(name = "actions") val actions: List<PepperAddRuleActions>? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "detected_face_id") val detectedFaceId: String? = null,
    @Json(name = "detection_type") val detectionType: String? = null,
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "event_type") val eventType: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "rule_name") val ruleName: String? = null,
    @Json(name = "settings") val settings: List<PepperAddRuleSettings>? = null,
    @Json(name = "smart_detection_types") val smartDetectionTypes: List<String>? = null,
    @Json(name = "timeFrames") val timeFrames: List<PepperAddRuleTimeFrames>? = null
) : Serializable {
    fun toJSONString(): String {
        // @Json maps camelCase properties to snake_case keys, so ruleName is written as
        // "rule_name" and deviceId as "device_id", while timeFrames keeps its name. Null
        // properties and lists are left out.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAddRule::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddRule? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAddRule::class.java)
            // smartDetectionTypes must arrive as a JSON array of strings; a single bare string in
            // that place throws.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
