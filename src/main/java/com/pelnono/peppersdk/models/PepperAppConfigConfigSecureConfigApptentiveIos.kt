/*
 * Mirrors the android class field for field: it holds three optional strings read from the ios
 * section and converts them to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigSecureConfigApptentiveIos(
    @Json(name = "appJwtSecret") val appJwtSecret: String? = null,
    @Json(name = "appKey") val appKey: String? = null,
    @Json(name = "appSignature") val appSignature: String? = null
): Serializable {
    companion object {
        /**
         * This is the same value the sibling classes use. Changing it makes Java deserialization
         * reject instances that were stored with the old value.
         */
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigSecureConfigApptentiveIos? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentiveIos> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentiveIos::class.java)
            // Every constructor parameter has a default, so an empty object {} parses to an
            // instance with all three fields null instead of failing.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentiveIos?> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentiveIos::class.java)
        return adapter.toJson(this)
    }
}
