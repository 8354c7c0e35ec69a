/*
 * Holds the city, first line, state and zip strings of an alarm location's address and converts
 * them to and from JSON with Moshi. The Kotlin reflection factory matches keys to the @Json names
 * and leaves any missing key at its null default.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperCreateAlarmRequestLocationAddress(

        @Json(name = "city")
    val city : String? = null,

        @Json(name = "line1")
    val line1 : String? = null,

        @Json(name = "state")
    val state : String? = null,

        @Json(name = "zip")
    val zip : String? = null

    ) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val jsonAdapter: JsonAdapter<PepperCreateAlarmRequestLocationAddress> =
            moshi.adapter(PepperCreateAlarmRequestLocationAddress::class.java)
        return jsonAdapter.toJson(this)

    }

    companion object {

        /**
         * Pins the Java serialization version, so an instance serialized earlier can still be read
         * back while the fields stay the same.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAlarmRequestLocationAddress? {

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val adapter: JsonAdapter<PepperCreateAlarmRequestLocationAddress> =
                moshi.adapter(PepperCreateAlarmRequestLocationAddress::class.java)

            // Returns null for the JSON literal null, and text that is not valid JSON throws an
            // IOException.
            return adapter.fromJson(jsonStr)
        }
    }

}
