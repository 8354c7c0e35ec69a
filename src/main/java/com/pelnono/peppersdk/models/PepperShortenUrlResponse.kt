/*
 * Parses and writes the shortening reply, which holds the short URL and its expiration string, and
 * supports Java serialization. Each call builds its own Moshi adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperShortenUrlResponse(
    @Json(name = "expiration")
    val expiration: String? = null,
    @Json(name = "shortUrl")
    val shortUrl: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        /**
         * Malformed JSON throws an IOException. Absent keys simply stay null, so callers must
         * check shortUrl before using it.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperShortenUrlResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperShortenUrlResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperShortenUrlResponse::class.java)
        return jsonAdapter.toJson(this)
    }
}
