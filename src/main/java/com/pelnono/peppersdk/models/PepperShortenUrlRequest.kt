/*
 * Builds and reads the JSON body of a URL-shortening request, which holds an expiration string, a
 * single-use flag and the URL. The class also supports Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * All three fields are optional, so missing JSON keys become null instead of raising an error.
 */
data class PepperShortenUrlRequest(
    @Json(name = "expiration")
    val expiration: String? = null,
    @Json(name = "singleUse")
    val singleUse: Boolean? = null,
    @Json(name = "url")
    val url: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperShortenUrlRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperShortenUrlRequest::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Null fields are left out of the output, so PepperShortenUrlRequest(url = "x") serializes to
     * {"url":"x"}.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperShortenUrlRequest::class.java)
        return jsonAdapter.toJson(this)
    }
}
