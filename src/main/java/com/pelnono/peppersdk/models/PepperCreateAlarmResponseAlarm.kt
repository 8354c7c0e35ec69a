/*
 * Holds the id and status of a created alarm and converts them to and from JSON through a Moshi
 * adapter built on each call. It can be decoded on its own or as the nested alarm of
 * PepperCreateAlarmResponse.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Alarm response details.
 */
data class PepperCreateAlarmResponseAlarm (
    /**
 * Pepper assigned id of a created alarm.
 */
    @Json(name  = "id")
    val id : String? = null,

    /**
 * Updated status of a created alarm.
 */
    @Json(name  = "status")
    val status : String? = null
):Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Both fields default to null, so {} decodes to an instance whose id and status are null.
         * The literal null decodes to a null result.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAlarmResponseAlarm? {
            val moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter:JsonAdapter<PepperCreateAlarmResponseAlarm> = moshi.adapter(PepperCreateAlarmResponseAlarm::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Status is a free-form string, so any value received is written back unchanged. Null fields
     * are left out.
     */
    fun  toJSONString() : String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperCreateAlarmResponseAlarm> = moshi.adapter(PepperCreateAlarmResponseAlarm::class.java)
        return jsonAdapter.toJson(this)
    }
}
