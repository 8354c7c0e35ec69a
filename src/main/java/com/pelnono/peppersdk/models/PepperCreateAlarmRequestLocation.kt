/*
 * Wraps the optional address of an alarm request's location so that it nests inside the request
 * JSON. It also converts this object on its own to and from JSON through a freshly built Moshi
 * with the Kotlin reflection factory.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperCreateAlarmRequestLocation(

        @Json(name = "address")
    val address : PepperCreateAlarmRequestLocationAddress? = null

    ) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val jsonAdapter: JsonAdapter<PepperCreateAlarmRequestLocation> =
            moshi.adapter(PepperCreateAlarmRequestLocation::class.java)
        // When address is null the result is an empty object, {}, since Moshi omits null values by
        // default.
        return jsonAdapter.toJson(this)

    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAlarmRequestLocation? {

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val adapter: JsonAdapter<PepperCreateAlarmRequestLocation> =
                moshi.adapter(PepperCreateAlarmRequestLocation::class.java)

            return adapter.fromJson(jsonStr)
        }
    }

}
