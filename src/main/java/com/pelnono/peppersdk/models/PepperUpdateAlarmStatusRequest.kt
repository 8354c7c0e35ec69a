/*
 * Builds the request body for changing an alarm's status, optionally with a PIN, and converts it
 * to and from JSON with a reflective Moshi adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateAlarmStatusRequest(
    @Json(name = "status") val status: Status,
    @Json(name = "pin") val pin: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUpdateAlarmStatusRequest::class.java)
        return jsonAdapter.toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr : String) : PepperUpdateAlarmStatusRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUpdateAlarmStatusRequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
    /**
     * Moshi maps constants by their Json names, so the wire text is CANCELED or CLOSED; value
     * repeats that text, but the adapter does not read it, and any other status string fails
     * parsing.
     */
    enum class Status(val value: String) {
        @Json(name = "CANCELED")
        cANCELED("CANCELED"),
        @Json(name = "CLOSED")
        cLOSED("CLOSED")
    }
}
