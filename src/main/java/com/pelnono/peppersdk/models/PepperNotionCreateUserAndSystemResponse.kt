/*
 * Holds optional systemUuid and userUuid strings, read from and written to JSON by a Moshi adapter
 * that is built anew for each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionCreateUserAndSystemResponse(
    @Json(name = "systemUuid") val systemUuid: String? = null,
    @Json(name = "userUuid") val userUuid: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionCreateUserAndSystemResponse? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionCreateUserAndSystemResponse::class.java)
                .fromJson(jsonStr)
        }
    }

    /**
     * Null fields are skipped in the output, so an instance with both fields null writes {}.
     */
    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionCreateUserAndSystemResponse::class.java)
            .toJson(this)
    }
}
