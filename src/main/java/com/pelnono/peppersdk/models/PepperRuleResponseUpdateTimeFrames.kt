/*
 * Converts one rule time frame between JSON and a Kotlin object through Moshi with
 * reflection-based Kotlin adapters. fromJSONString parses a string and toJSONString writes the
 * instance back, each building its own adapter per call with no shared state. Every property is
 * nullable with a null default, so keys absent from the JSON stay null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRuleResponseUpdateTimeFrames (
    @Json(name = "start_offset_ms") val startOffsetMs: Int? = null,
    @Json(name = "end_offset_ms") val endOffsetMs: Int? = null,
    @Json(name = "days") val days: List<Days>? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "linkedRule") val linkedRule: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRuleResponseUpdateTimeFrames? {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRuleResponseUpdateTimeFrames::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
    
    enum class Days(val value: String) {
        @Json(name = "Mon") mon("Mon"),
        @Json(name = "Tue") tue("Tue"),
        @Json(name = "Wed") wed("Wed"),
        @Json(name = "Thu") thu("Thu"),
        @Json(name = "Fri") fri("Fri"),
        @Json(name = "Sat") sat("Sat"),
        @Json(name = "Sun") sun("Sun");
    }

    fun toJSONString(): String {
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRuleResponseUpdateTimeFrames::class.java)
        return adapter.toJson(this)
    }
}
