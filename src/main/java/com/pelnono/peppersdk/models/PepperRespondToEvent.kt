/*
 * Wraps one optional eventType string and maps it to and from a JSON object keyed "eventType"
 * using Moshi with its reflection-based Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRespondToEvent(

    @Json(name = "eventType")
    val eventType: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperRespondToEvent] class
     */
    fun toJSONString(): String {
        // Moshi is built inside the method, so it keeps no state between calls and creates its
        // adapter anew on every serialization.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperRespondToEvent::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        /**
         * Creates an instance of model using a [JSONString]
         * @param jsonStr json format string
         * @return Model
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRespondToEvent? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperRespondToEvent::class.java)
            // Returns null when the whole input is the JSON literal null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
