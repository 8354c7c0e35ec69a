/*
 * Carries a snooze request for a user's notifications, made of a minute count and an on/off flag,
 * between JSON and Kotlin, with Java serialization support.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Both fields are nullable, so a partial object such as {"snooze":false} is accepted with minutes
 * left null. The code places no range on minutes.
 */
data class PepperSnoozeNotificationsForUser(
    @Json(name = "minutes")
    val minutes: Int? = null,
    @Json(name = "snooze")
    val snooze: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSnoozeNotificationsForUser? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSnoozeNotificationsForUser::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSnoozeNotificationsForUser::class.java)
        return jsonAdapter.toJson(this)
    }
}
