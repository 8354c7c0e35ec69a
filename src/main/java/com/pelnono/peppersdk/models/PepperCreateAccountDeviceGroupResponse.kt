/*
 * Reads and writes a single optional id, stored under the JSON key _id, using Moshi's Kotlin
 * reflection adapter with a fresh Moshi instance built on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCreateAccountDeviceGroupResponse(
    // The new device group's ID
    @Json(name = "_id") val id: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAccountDeviceGroupResponse? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter =
                moshi.adapter<PepperCreateAccountDeviceGroupResponse>(PepperCreateAccountDeviceGroupResponse::class.java)

            // Input lacking _id still parses and leaves id null, while the JSON literal null
            // returns null instead of an object.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter =
            moshi.adapter<PepperCreateAccountDeviceGroupResponse>(PepperCreateAccountDeviceGroupResponse::class.java)

        // With id null the output is the empty object {}.
        return jsonAdapter.toJson(this)
    }
}
