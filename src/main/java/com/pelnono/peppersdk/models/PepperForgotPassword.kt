/*
 * Carries the email for a password reset and converts it to and from JSON with a Moshi built on
 * each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The email a password reset link goes to.
 */
data class PepperForgotPassword(
    @Json(name = "email") val email: String
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperForgotPassword::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperForgotPassword? {
            // email is required, so input that lacks it throws a JsonDataException; malformed text
            // throws an IOException, and the JSON literal null returns null.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperForgotPassword::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
