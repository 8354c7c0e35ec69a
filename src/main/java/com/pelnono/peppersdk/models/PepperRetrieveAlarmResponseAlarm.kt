/*
 * Holds an optional alarm id and status and converts them to and from JSON with Moshi and its
 * reflection-based Kotlin adapter, with each method building its own Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRetrieveAlarmResponseAlarm(

    @Json(name = "id")
    val id: String? = null,
    @Json(name = "status")
    val status: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperRetrieveAlarmResponseAlarm] class
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperRetrieveAlarmResponseAlarm::class.java)
        // With both fields null the output is {}, because Moshi omits null values unless it is
        // configured to serialize them.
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
        fun fromJSONString(jsonStr: String): PepperRetrieveAlarmResponseAlarm? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperRetrieveAlarmResponseAlarm::class.java)
            // Keys that match no property are skipped, so extra fields in the input do not cause
            // an error.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
