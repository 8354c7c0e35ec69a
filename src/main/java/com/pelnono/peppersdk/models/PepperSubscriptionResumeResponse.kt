/*
 * Carries the result of resuming a subscription, an id and the time the resume takes effect, and
 * converts it to and from JSON with Moshi. Both directions register OffsetDateTimeAdapter before
 * the reflective Kotlin factory, so the timestamp is read and written by that adapter in both
 * directions.
 */
package com.pelnono.peppersdk.models

import com.pelnono.peppersdk.infrastructure.OffsetDateTimeAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable
import java.time.OffsetDateTime

data class PepperSubscriptionResumeResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "resume_effective") val resumeEffective: OffsetDateTime? = null


) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(OffsetDateTimeAdapter()).add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionResumeResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperSubscriptionResumeResponse? {
            val moshi = Moshi.Builder().add(OffsetDateTimeAdapter()).add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSubscriptionResumeResponse::class.java)
            // Returns null when the input is the bare JSON literal null, while malformed JSON
            // throws instead of returning null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
