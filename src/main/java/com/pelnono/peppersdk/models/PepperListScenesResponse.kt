/*
 * Holds a count and a list of scenes under the JSON keys "found" and "scenes", converting to and
 * from JSON with a fresh Moshi on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The scenes of the account.
 */
data class PepperListScenesResponse(
    @Json(name = "found") val found: Int? = null,
    @Json(name = "scenes") val scenes: List<PepperScene>? = null
) : Serializable {
    fun toJSONString(): String {
        // Fields left null are omitted from the output, so an empty object gives {}.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperListScenesResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperListScenesResponse? {
            // The JSON literal null returns null.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperListScenesResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
