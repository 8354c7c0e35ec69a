/*
 * Holds a rule record as read from or written to JSON with Moshi. Each property maps to the JSON
 * key in its @Json name, and every field is nullable with a null default, so a missing key leaves
 * it null. The companion parses a string into an instance and the instance method writes itself
 * back. Each call builds its own Moshi with the Kotlin reflection adapter factory, so no state is
 * shared between calls. Serializable lets instances pass through Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRuleResponseUpdate(
    @Json(name = "account_id") val accountId: String? = null,
    @Json(name = "actions") val actions: List<PepperAddRuleActions>? = null,
    @Json(name = "createdOn") val createdOn: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "detected_face_id") val detectedFaceId: String? = null,
    @Json(name = "detection_type") val detectionType: String? = null,
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "event_type") val eventType: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "lastModifiedOn") val lastModifiedOn: String? = null,
    @Json(name = "rule_name") val ruleName: String? = null,
    @Json(name = "smart_detection_types") val smartDetectionTypes: List<String>? = null,
    @Json(name = "timeFrames") val timeFrames: List<PepperRuleTimeFrames>? = null,
    @Json(name = "visible") val visible: Boolean? = null
):Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms compatible only while the field layout
         * stays unchanged.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRuleResponseUpdate? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperRuleResponseUpdate> =
                moshi.adapter(PepperRuleResponseUpdate::class.java)
            // Returns null when the input is the JSON literal null, and throws on malformed text.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString():String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperRuleResponseUpdate> =
            moshi.adapter(PepperRuleResponseUpdate::class.java)
        // Moshi leaves null properties out of the output by default, so an empty instance writes
        // as {}.
        return jsonAdapter.toJson(this)
    }
}
