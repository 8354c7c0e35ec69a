/*
 * Holds an optional phone number as a JSON request body and converts it to and from JSON with
 * Moshi's Kotlin reflection adapter. Each conversion builds its own Moshi instance, so calls share
 * no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperMFAUpdateResendConfigureRequest(
        @Json(name = "phoneNumber") val phoneNumber: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperMFAUpdateResendConfigureRequest? {
            // fromJson returns null for the JSON literal null and throws IOException on malformed
            // text. An absent phoneNumber key leaves the default null.
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperMFAUpdateResendConfigureRequest> = moshi.adapter(PepperMFAUpdateResendConfigureRequest::class.java)
            return adapter.fromJson(jsonStr)
        }

    }

    /**
     * Moshi skips null properties by default, so an instance with no phone number encodes as {}.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperMFAUpdateResendConfigureRequest> = moshi.adapter(PepperMFAUpdateResendConfigureRequest::class.java)
        return adapter.toJson(this)
    }
}
