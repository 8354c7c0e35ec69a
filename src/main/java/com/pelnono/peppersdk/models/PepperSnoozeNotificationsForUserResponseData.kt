/*
 * Holds a snooze-notification response with two optional fields and converts it to and from JSON
 * through Moshi's reflection-based Kotlin adapter. Each conversion builds its own Moshi instance
 * and adapter, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Both fields default to null, so JSON lacking either key still parses.
 */
data class PepperSnoozeNotificationsForUserResponseData (
    /** The expiration date of the snooze setting */
    @Json(name="expiration")
    val expiration : String? = null,
    /** If notifications are snoozed */
    @Json(name="snooze")
    val snooze : Boolean? = null
) : Serializable {
    companion object {
        /**
         * Java serialization checks this value, so changing it breaks reading previously
         * serialized instances.
         */
        private const val serialVersionUID =  123L
        /** Load an instance from a JSON string */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String) : PepperSnoozeNotificationsForUserResponseData? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperSnoozeNotificationsForUserResponseData> = moshi.adapter<PepperSnoozeNotificationsForUserResponseData>(PepperSnoozeNotificationsForUserResponseData::class.java)
            // A JSON null literal yields null, while malformed input throws IOException.
            return adapter.fromJson(jsonStr)
        }
    }

    /** Get a JSON string for this object */
    fun toJSONString() : String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperSnoozeNotificationsForUserResponseData> = moshi.adapter<PepperSnoozeNotificationsForUserResponseData>(PepperSnoozeNotificationsForUserResponseData::class.java)
        // Moshi omits null properties by default, so an all-null instance writes "{}".
        return adapter.toJson(this)
    }
}
