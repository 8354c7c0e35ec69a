/*
 * Holds an optional numeric bridgeId and an optional string bridgeUuid, converting them to and
 * from JSON with a Moshi adapter built fresh on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionCreateBridgeResponse(
    @Json(name = "bridgeId") val bridgeId: Int? = null,
    @Json(name = "bridgeUuid") val bridgeUuid: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionCreateBridgeResponse? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionCreateBridgeResponse::class.java)
                .fromJson(jsonStr)
        }
    }

    /**
     * Moshi leaves out null properties by default, so an instance with only bridgeId 7 set writes
     * {"bridgeId":7}.
     */
    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionCreateBridgeResponse::class.java)
            .toJson(this)
    }
}
