/*
 * Holds a user's email and phone OTP settings plus a second-factor token and its expiry, and
 * converts them to and from JSON with Moshi. Each direction builds a fresh Moshi instance with the
 * reflective Kotlin adapter, so no state is shared and the calls can be made in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

/**
 * Every property is nullable with a null default, so JSON that lacks any key still parses; Moshi
 * leaves null properties out when writing.
 */
data class PepperMFAResendOTPRequestUserMFASettings(
    @Json(name = "email") val email: String? = null,
    @Json(name = "emailOTPStatus") val emailOTPStatus: Boolean?= null,
    @Json(name = "phoneNumber") val phoneNumber: String?= null,
    @Json(name = "phoneOTPStatus") val phoneOTPStatus: Boolean?= null,
    @Json(name = "secondFactorAuthenticationToken") val secondFactorAuthenticationToken: String?= null,
    @Json(name = "tokenExpiration") val tokenExpiration: String?= null
) : Serializable {

    companion object {

        private const val serialVersionUID = 123L

        fun fromJSONString(jsonStr: String): PepperMFAResendOTPRequestUserMFASettings? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperMFAResendOTPRequestUserMFASettings> = moshi.adapter(PepperMFAResendOTPRequestUserMFASettings::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperMFAResendOTPRequestUserMFASettings> = moshi.adapter(PepperMFAResendOTPRequestUserMFASettings::class.java)
        return jsonAdapter.toJson(this)
    }

}
