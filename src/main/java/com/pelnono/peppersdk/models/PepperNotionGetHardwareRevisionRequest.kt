/*
 * Carries a required bridgeSerialNumber string through Moshi JSON conversion and Java
 * serialization, with each method building a fresh adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionGetHardwareRevisionRequest(
    @Json(name = "bridgeSerialNumber") val bridgeSerialNumber: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * A missing or null bridgeSerialNumber raises JsonDataException. The input null returns
         * null instead.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionGetHardwareRevisionRequest? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionGetHardwareRevisionRequest::class.java)
                .fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionGetHardwareRevisionRequest::class.java)
            .toJson(this)
    }
}
