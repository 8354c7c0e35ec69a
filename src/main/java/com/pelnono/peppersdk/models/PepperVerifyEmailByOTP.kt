/*
 * Pairs an optional email with an optional one-time passcode and maps the pair to and from JSON
 * through Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperVerifyEmailByOTP (
    @Json(name = "email")
    val email: String? = null,

    @Json(name = "oneTimePasscode")
    val oneTimePasscode: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperVerifyEmailByOTP? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperVerifyEmailByOTP::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        // Moshi leaves out null properties by default, so an instance with only email "x" set
        // serializes to {"email":"x"} with no passcode key.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperVerifyEmailByOTP::class.java)
        return jsonAdapter.toJson(this)
    }
}
