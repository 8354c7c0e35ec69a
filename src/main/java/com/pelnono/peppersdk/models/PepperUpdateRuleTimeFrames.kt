/*
 * Carries one time frame of a rule as a value that round-trips through JSON with Moshi. The @Json
 * names on each property and on each Days constant set the wire keys and strings. toJSONString and
 * fromJSONString each build a fresh reflective adapter on every call, so no adapter state is
 * shared between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateRuleTimeFrames(
    /**
     * Start offset of the time frame, in milliseconds.
     */
    @Json(name = "start_offset_ms") val startOffsetMs: Int? = null,
    /**
     * End offset of the time frame, in milliseconds.
     */
    @Json(name = "end_offset_ms") val endOffsetMs: Int? = null,
    /**
     * Days of the week the time frame applies to.
     */
    @Json(name = "days") val days: List<Days>? = null,
    @Json(name = "linkedRule") val linkedRule: String? = null
) : Serializable {

    enum class Days(val value: String) {
        @Json(name = "Mon")  mon("Mon"),
        @Json(name = "Tue")  tue("Tue"),
        @Json(name = "Wed")  wed("Wed"),
        @Json(name = "Thu")  thu("Thu"),
        @Json(name = "Fri")  fri("Fri"),
        @Json(name = "Sat")  sat("Sat"),
        @Json(name = "Sun")  sun("Sun");
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(PepperUpdateRuleTimeFrames::class.java)
        // Null properties are left out of the output, because Moshi writes nulls only when
        // serializeNulls is set.
        return adapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateRuleTimeFrames? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperUpdateRuleTimeFrames::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

}
