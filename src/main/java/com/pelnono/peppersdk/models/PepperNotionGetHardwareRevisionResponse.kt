/*
 * Holds one nullable hardware revision number and converts it to and from JSON using Moshi's
 * reflective Kotlin adapter, building a fresh Moshi instance on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperNotionGetHardwareRevisionResponse (
    @Json(name = "hardwareRevision")
    val hardwareRevision : Int? = null
) : Serializable {
    fun toJSONString() : String{
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperNotionGetHardwareRevisionResponse::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionGetHardwareRevisionResponse? {
            // Returns null when the input is the JSON literal null, and a fractional or
            // non-numeric hardwareRevision makes Moshi throw rather than round.
            return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PepperNotionGetHardwareRevisionResponse::class.java).fromJson(jsonStr)
        }
    }
}
