/*
 * Maps an event payload with the capitalised keys Code, Description and EventType onto nullable
 * strings. It converts to and from JSON through a reflective Moshi adapter created anew for each
 * call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdatedEvent(
    @Json(name = "Code") val code: String? = null,
    @Json(name = "Description") val description: String? = null,
    @Json(name = "EventType") val eventType: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(PepperUpdatedEvent::class.java)
        return adapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdatedEvent? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperUpdatedEvent::class.java)
            // Returns null only when the input is the JSON literal null, and keys other than the
            // three mapped ones are skipped.
            return adapter.fromJson(jsonStr)
        }
    }

}
