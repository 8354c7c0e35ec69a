/*
 * Holds a rule time frame with the keys start_offset_ms, end_offset_ms, days, id and linkedRule,
 * converted by Moshi with reflection-based Kotlin adapters. Each conversion call builds its own
 * adapter, so nothing is cached between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRuleTimeFrames (
    @Json(name = "days") val days: List<Days>? = null,
    @Json(name = "end_offset_ms") val endOffsetMs: Int? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "linkedRule") val linkedRule: String? = null,
    @Json(name = "start_offset_ms") val startOffsetMs: Int? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Returns null when the input is the JSON literal null, and throws an IOException,
         * including Moshi's JsonDataException, for malformed JSON or mistyped values.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRuleTimeFrames? {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRuleTimeFrames::class.java)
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
    /**
     * Moshi leaves out null properties by default, so an instance with only days = [mon] writes
     * {"days":["Mon"]}.
     */
    fun toJSONString(): String {
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRuleTimeFrames::class.java)
        return adapter.toJson(this)
    }
}
