/*
 * Converts the app configuration to and from JSON with Moshi, where the keys match the camelCase
 * property names and a nested config object sits under the config key. Serializing and parsing
 * each build a standalone Moshi instance, so the two calls share no state and can run in any
 * order. Keys missing from the JSON fall back to the null defaults.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
* App configuration model, convertible to and from JSON with Moshi
*/
data class PepperAppConfig (
        @Json(name = "androidId") val androidId: String? = null,
        @Json(name = "appUri") val appUri: String? = null,
        @Json(name = "appleBundleId") val appleBundleId: String? = null,
        @Json(name = "appleId") val appleId: String? = null,
        @Json(name = "brand") val brand: String? = null,
        @Json(name = "config") val config: PepperAppConfigConfig? = null,
        @Json(name = "uriScheme") val uriScheme: String? = null
): Serializable {
        //Serializes this model to a JSON string
        fun toJSONString(): String {
                val moshi: Moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter: JsonAdapter<PepperAppConfig> = moshi
                        .adapter(PepperAppConfig::class.java)
                // Null properties are left out of the output, so a config with only brand set
                // serializes to an object holding just the brand key.
                return  jsonAdapter.toJson(this)
        }

        companion object {
                /**
                 * A fixed UID for Java serialization, because the class implements Serializable.
                 */
                private const val serialVersionUID: Long = 123
                @Throws(IOException::class)
                fun fromJSONString(jsonStr: String): PepperAppConfig? {
                        val moshi: Moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter: JsonAdapter<PepperAppConfig> = moshi.adapter(PepperAppConfig::class.java)
                        // Input that is the JSON literal null gives a null result rather than an
                        // exception, and a null value for config just leaves that property null.
                        return jsonAdapter.fromJson(jsonStr);
                }
        }
}
