/*
 * Carries three optional string values read from the android section of the JSON, and writes them
 * back with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigSecureConfigApptentiveAndroid(
    @Json(name = "appJwtSecret") val appJwtSecret: String? = null,
    @Json(name = "appKey") val appKey: String? = null,
    @Json(name = "appSignature") val appSignature: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigSecureConfigApptentiveAndroid? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentiveAndroid> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentiveAndroid::class.java)
            // Every property is a nullable String, so a missing key or a JSON null gives null. A
            // key holding an object or array makes Moshi throw instead.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentiveAndroid?> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentiveAndroid::class.java)
        // Null properties are left out of the output rather than written as null, because Moshi
        // omits nulls unless configured otherwise. For example, an instance with only appKey set
        // yields a one-key object.
        return adapter.toJson(this)
    }
}
