/*
 * Holds the body for updating an account device group and turns it into JSON or back through a
 * reflective Moshi adapter that is built anew on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Every property defaults to null, so any key may be absent when parsing; when writing, Moshi
 * omits null properties by default, so a request with only name set serializes to just a name key.
 */
data class PepperUpdateAccountDeviceGroupRequest(
    @Json(name = "devices") val devices: List<String>? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUpdateAccountDeviceGroupRequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperUpdateAccountDeviceGroupRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUpdateAccountDeviceGroupRequest::class.java)
            // Throws IOException on malformed JSON and returns null for a bare JSON null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
