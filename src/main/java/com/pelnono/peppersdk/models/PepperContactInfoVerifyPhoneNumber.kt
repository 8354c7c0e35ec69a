/*
 * Maps a single optional sendHelp flag to and from JSON using Moshi's reflection-based Kotlin
 * adapter. Each conversion builds a fresh Moshi instance, so the two methods share no state and
 * can be called in any order. An absent key leaves sendHelp at its null default.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoVerifyPhoneNumber(
    @Json(name = "sendHelp") val sendHelp: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoVerifyPhoneNumber? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter =
                moshi.adapter<PepperContactInfoVerifyPhoneNumber>(
                    PepperContactInfoVerifyPhoneNumber::class.java
                )

            // Yields null for the JSON literal null, while malformed input or a non-boolean
            // sendHelp throws an IOException subtype.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter =
            moshi.adapter<PepperContactInfoVerifyPhoneNumber>(PepperContactInfoVerifyPhoneNumber::class.java)

        return jsonAdapter.toJson(this)
    }
}
