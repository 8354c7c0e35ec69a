/*
 * Holds an event's thumbnail filename, timestamp and video filename as nullable strings, and
 * converts between this object and JSON with Moshi, where each JSON key matches its property.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Class for original event meta data
 */
data class PepperAccountActivityByIdActivityOriginalEventMetaData(

    @Json(name = "thumbnailFilename") val thumbnailFilename : String? = null,
    @Json(name = "timestamp") val timestamp : String? = null,
    @Json(name = "videoFilename") val videoFilename : String? = null

) : Serializable {

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountActivityByIdActivityOriginalEventMetaData? {
            // A new Moshi instance is built on every call, and keys absent from the JSON leave
            // their properties null.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val adapter = moshi.adapter(PepperAccountActivityByIdActivityOriginalEventMetaData::class.java)
            // Returns null for a JSON null literal, while malformed input throws.
            return adapter.fromJson(jsonStr)
        }

        private val serialVersionUID = 123L
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val adapter = moshi.adapter(PepperAccountActivityByIdActivityOriginalEventMetaData::class.java)
        // Null properties are left out of the output because Moshi skips nulls by default.
        return adapter.toJson(this)
    }
}
