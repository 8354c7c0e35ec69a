/*
 * Wraps a single optional token for JSON exchange through Moshi's reflective Kotlin adapter, with
 * a new adapter built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperValidateToken (
    @Json(name = "token")
    val token: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperValidateToken? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperValidateToken::class.java)
            // An empty object {} yields a token of null. A non-string token value throws a
            // JsonDataException, which is an IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperValidateToken::class.java)
        return jsonAdapter.toJson(this)
    }
}
