/*
 * Wraps the single location id sent when setting an account's primary location, and converts it to
 * and from JSON with Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateAccountPrimaryLocationRequest(
    @Json(name = "locationId") val locationId: String
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUpdateAccountPrimaryLocationRequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperUpdateAccountPrimaryLocationRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUpdateAccountPrimaryLocationRequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
