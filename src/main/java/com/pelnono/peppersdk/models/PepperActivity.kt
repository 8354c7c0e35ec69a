package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * timestamp stays a raw string. No date parsing or validation happens here.
 */
data class PepperActivity (

    /* The ID of the activity */
    @Json(name = "id")
    val id: String? = null,

    /* The timestamp of the Activity Event */
    @Json(name = "timestamp")
    val timestamp: String? = null,

    /* Activity event type */
    @Json(name = "eventType")
    val eventType: String? = null,

    /* The ID of the device that triggered the activity */
    @Json(name = "deviceId")
    val deviceId: String? = null,

    /* The ID of the location the activity occurred at */
    @Json(name = "locationId")
    val locationId: String? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperActivity> = moshi.adapter(PepperActivity::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        /**
         * The same value 123 is used across these models. Changing it breaks Java deserialization
         * of stored instances.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Malformed input throws IOException. A field of the wrong JSON type raises
         * JsonDataException, which is unchecked.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperActivity? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperActivity> = moshi.adapter(PepperActivity::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
