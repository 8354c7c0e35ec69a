/*
 * Holds the id of a created rule and converts it to and from JSON through Moshi under the key
 * "id"; if the key is absent, id stays null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The created rule's id.
 */
data class PepperAddRuleResponse(
    @Json(name = "id") val id: String? = null
) : Serializable {
    fun toJSONString(): String {
        // Builds a fresh Moshi on each call, with only the Kotlin reflection factory; a null id is
        // left out of the output.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAddRuleResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddRuleResponse? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAddRuleResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
