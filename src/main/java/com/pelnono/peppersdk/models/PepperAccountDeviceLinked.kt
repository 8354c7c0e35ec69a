/*
 * Identifies a linked device by id, model and name, all optional strings, and converts it to and
 * from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A device linked to this one.
 */
data class PepperAccountDeviceLinked(
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "name") val name: String? = null
) : Serializable {
    fun toJSONString(): String {
        // A fresh Moshi with KotlinJsonAdapterFactory is built on each call, and its reflective
        // adapter reads the @Json names.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceLinked::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceLinked? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceLinked::class.java)
            // For the text null the result is null; for {} it is an instance whose three fields
            // are all null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
