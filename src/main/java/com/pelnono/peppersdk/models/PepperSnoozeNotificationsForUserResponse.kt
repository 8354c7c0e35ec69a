/*
 * Reads and writes the reply to a snooze request: a success flag plus a nested data object, which
 * the same per-call Moshi instance converts through its own reflective adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Either field may be absent. A missing data key leaves data null even when successful is true.
 */
data class PepperSnoozeNotificationsForUserResponse(
    @Json(name = "data")
    val data: PepperSnoozeNotificationsForUserResponseData? = null,
    @Json(name = "successful")
    val successful: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSnoozeNotificationsForUserResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSnoozeNotificationsForUserResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Null fields are omitted, so a response with both fields null is written as {}.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSnoozeNotificationsForUserResponse::class.java)
        return jsonAdapter.toJson(this)
    }
}
