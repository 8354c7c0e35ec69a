/*
 * Groups string lists under the jpg and mp4 keys and converts them to and from JSON with Moshi's
 * reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperActivityUrls (

    @Json(name = "jpg")
    val jpg: List<String>? = null,

    @Json(name = "mp4")
    val mp4: List<String>? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperActivityUrls> = moshi.adapter(PepperActivityUrls::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID: Long = 123

        /**
         * Each list element must be a JSON string, or Moshi throws during parsing.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperActivityUrls? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperActivityUrls> = moshi.adapter(PepperActivityUrls::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
