/*
 * Carries one hardwareId string to and from JSON through Moshi, and supports Java serialization.
 * fromJSONString and toJSONString each build a new reflection-based adapter on every call, so they
 * share no state and can be called in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionCreateBridgeRequest(
    @Json(name = "hardwareId") val hardwareId: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Returns null when the input is the JSON literal null. A missing or null hardwareId fails
         * with JsonDataException, because the property is non-null and has no default.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionCreateBridgeRequest? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionCreateBridgeRequest::class.java)
                .fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionCreateBridgeRequest::class.java)
            .toJson(this)
    }
}
