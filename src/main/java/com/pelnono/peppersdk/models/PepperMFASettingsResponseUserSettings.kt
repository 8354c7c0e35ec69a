/*
 * Holds a user's email and phone number with the OTP status of each, and converts them to and from
 * JSON with a reflective Moshi adapter built anew per call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperMFASettingsResponseUserSettings(
    @Json(name = "email") val email: String? = null,
    @Json(name = "emailOTPStatus") val emailOTPStatus: Boolean?= null,
    @Json(name = "phoneNumber") val phoneNumber: String?= null,
    @Json(name = "phoneOTPStatus") val phoneOTPStatus: Boolean?= null
) : Serializable {

    companion object {

        private const val serialVersionUID = 123L

        fun fromJSONString(jsonStr: String): PepperMFASettingsResponseUserSettings? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperMFASettingsResponseUserSettings> = moshi.adapter(PepperMFASettingsResponseUserSettings::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Moshi leaves out null properties by default, so an object with only email set writes just
     * the email key; reading that text back yields an equal object, since missing keys default to
     * null.
     */
    fun toJSONString(): String? {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperMFASettingsResponseUserSettings> = moshi.adapter(PepperMFASettingsResponseUserSettings::class.java)
        return jsonAdapter.toJson(this)
    }
}
