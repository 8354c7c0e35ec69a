/*
 * Holds an optional nested alarm object, an expiration string and a device ID, and converts them
 * to and from JSON with Moshi's reflection-based Kotlin adapter. Each method builds its own Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRetrieveAlarmResponse(

    @Json(name = "alarm")
    val alarm: PepperCreateAlarmResponseAlarm? = null,
    @Json(name = "alarm_expiration")
    val alarmExpiration: String? = null,
    @Json(name = "deviceId")
    val deviceId: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperRetrieveAlarmResponse] class
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Adapters for nested types come from the same Moshi, so the "alarm" object is converted
        // with a reflective adapter for PepperCreateAlarmResponseAlarm.
        val jsonAdapter = moshi.adapter(PepperRetrieveAlarmResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        /**
         * Creates an instance of model using a [JSONString]
         * @param jsonStr json format string
         * @return Model
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRetrieveAlarmResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperRetrieveAlarmResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
