/*
 * Groups two optional per-platform sections, android and ios, and converts the group to and from
 * JSON through Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigSecureConfigApptentive(
    @Json(name = "android") val android: PepperAppConfigConfigSecureConfigApptentiveAndroid? = null,
    @Json(name = "ios") val ios: PepperAppConfigConfigSecureConfigApptentiveIos? = null
): Serializable {
    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigSecureConfigApptentive? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentive> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentive::class.java)
            // Keys absent from the JSON keep their null defaults and unknown keys are skipped, so
            // a payload with only one platform still parses. A top-level JSON null returns null
            // rather than an instance.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // The adapter is typed as nullable to match toJson's parameter, but the value passed here
        // is always this, which is never null.
        val adapter: JsonAdapter<PepperAppConfigConfigSecureConfigApptentive?> = moshi.adapter(PepperAppConfigConfigSecureConfigApptentive::class.java)
        return adapter.toJson(this)
    }
}
