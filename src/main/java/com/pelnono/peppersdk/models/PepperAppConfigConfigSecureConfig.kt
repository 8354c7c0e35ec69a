/*
 * Holds two optional nested config sections and converts them to and from JSON with Moshi. The
 * Kotlin reflection adapter also builds adapters for the nested types, so reading or writing this
 * object handles both sections in a single pass. Each conversion creates a fresh Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigSecureConfig(
    @Json(name = "apptentive") val apptentive: PepperAppConfigConfigSecureConfigApptentive? = null,
    @Json(name = "cleverTap") val cleverTap: PepperAppConfigConfigSecureConfigCleverTap? = null
): Serializable {
    companion object {
        /**
         * Java serialization of an instance also serializes both nested values, so it succeeds
         * only if those values are Serializable too.
         */
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigSecureConfig? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAppConfigConfigSecureConfig> = moshi.adapter(PepperAppConfigConfigSecureConfig::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<PepperAppConfigConfigSecureConfig?> = moshi.adapter(PepperAppConfigConfigSecureConfig::class.java)
        return adapter.toJson(this)
    }
}
