/*
 * Maps a subscription pause response, with an id, effective and end timestamps and remaining pause
 * cycles, between JSON and a Kotlin value using Moshi. Both directions register the same
 * OffsetDateTimeAdapter, so timestamps are read and written through one converter and a round trip
 * stays consistent.
 */
package com.pelnono.peppersdk.models

import com.pelnono.peppersdk.infrastructure.OffsetDateTimeAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.time.OffsetDateTime

data class PepperSubscriptionPauseResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "pause_effective") val pauseEffective: OffsetDateTime? = null,
    @Json(name = "paused_until") val pausedUntil: OffsetDateTime? = null,
    @Json(name = "remaining_pause_cycles") val remainingPauseCycles: Int? = null
) : java.io.Serializable {

    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionPauseResponse? {
            val moshi: Moshi = Moshi.Builder()
                .add(OffsetDateTimeAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionPauseResponse> =
                moshi.adapter(PepperSubscriptionPauseResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(OffsetDateTimeAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionPauseResponse> =
            moshi.adapter(PepperSubscriptionPauseResponse::class.java)
        // Null timestamps or counts are omitted from the output, since Moshi skips null values by
        // default.
        return jsonAdapter.toJson(this)
    }

}
