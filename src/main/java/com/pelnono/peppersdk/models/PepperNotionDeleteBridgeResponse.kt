/*
 * Wraps one optional bridgeId integer for JSON conversion with Moshi and for Java serialization.
 * Each method builds its own adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionDeleteBridgeResponse(
    @Json(name = "bridgeId") val bridgeId: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * The JSON literal null gives a null result, not an instance whose bridgeId is null, so
         * callers must check for both cases.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionDeleteBridgeResponse? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionDeleteBridgeResponse::class.java)
                .fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionDeleteBridgeResponse::class.java)
            .toJson(this)
    }
}
