/*
 * Converts the shopifyUrl payload between JSON and a Kotlin value that also supports Java
 * serialization, building a fresh Moshi adapter on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperShopifyUrlResponse(
    @Json(name = "shopifyUrl")
    val shopifyUrl: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        /**
         * Because shopifyUrl defaults to null, an object like {} parses to an instance with a null
         * URL rather than failing.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperShopifyUrlResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperShopifyUrlResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Moshi's default writer drops null properties, so a null URL is written as {}.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperShopifyUrlResponse::class.java)
        return jsonAdapter.toJson(this)
    }
}
