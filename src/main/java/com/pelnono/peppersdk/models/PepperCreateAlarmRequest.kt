/*
 * Carries the fields of an alarm request, including nested location and services objects, and
 * converts the whole tree to and from JSON through Moshi. Every call creates a fresh Moshi with
 * the Kotlin reflection factory. That factory reads the @Json keys and fills any missing key with
 * the null default, so no field is required on input.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperCreateAlarmRequest(

        @Json(name = "deviceId")
    val deviceId : String? = null,

        @Json(name = "location")
    val location : PepperCreateAlarmRequestLocation? = null,

        @Json(name = "name")
    val name : String? = null,

        @Json(name = "phone")
    val phone : String? = null,

        @Json(name = "pin")
    val pin : String? = null,

        @Json(name = "services")
    val services : PepperCreateAlarmRequestServices? = null,

        @Json(name = "testAlarm")
    val testAlarm : Boolean? = null

    ) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val jsonAdapter: JsonAdapter<PepperCreateAlarmRequest> =
            moshi.adapter(PepperCreateAlarmRequest::class.java)
        // Properties still null are left out of the output, because Moshi skips null values unless
        // configured otherwise. The location is written as an embedded object.
        return jsonAdapter.toJson(this)

    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAlarmRequest? {

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val adapter: JsonAdapter<PepperCreateAlarmRequest> =
                moshi.adapter(PepperCreateAlarmRequest::class.java)

            return adapter.fromJson(jsonStr)
        }
    }

}
