/*
 * Describes when a rule is active: a list of weekdays, start and end offsets in milliseconds and a
 * linked rule string, with JSON conversion through Moshi. Each weekday is written and read as its
 * three-letter name through the enum's Json annotations, and each conversion call builds a fresh
 * Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * This is a timeframe data class for the time frames for when the created rule is active for.
 */
data class PepperAddRuleTimeFrames(
    @Json(name = "days") val days: List<Days>? = null,
    @Json(name = "end_offset_ms") val endOffsetMs: Int? = null,
    @Json(name = "linkedRule") val linkedRule: String? = null,
    @Json(name = "start_offset_ms") val startOffsetMs: Int? = null
) : Serializable {

    /**
     * The value field repeats each JSON name so the same string is available without Moshi; for
     * example, tue.value is "Tue". A day string that matches none of these names makes
     * fromJSONString throw.
     */
    enum class Days(val value: String) {
        @Json(name = "Mon") mon("Mon"),
        @Json(name = "Tue") tue("Tue"),
        @Json(name = "Wed") wed("Wed"),
        @Json(name = "Thu") thu("Thu"),
        @Json(name = "Fri") fri("Fri"),
        @Json(name = "Sat") sat("Sat"),
        @Json(name = "Sun") sun("Sun")
    }

    fun toJSONString(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAddRuleTimeFrames::class.java)
            .toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddRuleTimeFrames? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAddRuleTimeFrames::class.java)
                .fromJson(jsonStr)
        }
    }
}
