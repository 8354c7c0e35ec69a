/*
 * Holds send help status read from JSON: whether it is enabled, the date it was enabled as an
 * unparsed string, and a map from key to alarm info. Each field is null when its key is absent.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Whether send help is on, and the alarm raised through it (under "alarm").
 */
data class PepperGetSendHelpStatusResponse(
    @Json(name = "alarmInfo") val alarmInfo: Map<String, PepperGetSendHelpStatusResponseAlarmInfoAlarm>? = null,
    @Json(name = "dateEnabled") val dateEnabled: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null
) : Serializable {
    fun toJSONString(): String {
        // The Moshi built here carries only the Kotlin reflection factory; dateEnabled, being a
        // String, is written out as the same text it holds.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperGetSendHelpStatusResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperGetSendHelpStatusResponse? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperGetSendHelpStatusResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
