/*
 * Holds a count and a list of rules from the JSON keys "found" and "rules", and converts them to
 * and from JSON through a Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The rules of the account, or of a device.
 */
data class PepperListRulesResponse(
    @Json(name = "found") val found: Int? = null,
    @Json(name = "rules") val rules: List<PepperRule>? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperListRulesResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperListRulesResponse? {
            // found is read as given and is not checked against the size of rules; either one is
            // null when its key is absent.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperListRulesResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
