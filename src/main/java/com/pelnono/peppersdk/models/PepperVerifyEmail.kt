/*
 * Carries a required verification token plus an optional email and mention URL, converted to and
 * from JSON through Moshi's reflective Kotlin adapter, built anew on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperVerifyEmail (
    @Json(name = "verificationToken")
    val verificationToken: String,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "mentionUrl")
    val mentionUrl: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperVerifyEmail? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperVerifyEmail::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperVerifyEmail::class.java)
        return jsonAdapter.toJson(this)
    }
}
