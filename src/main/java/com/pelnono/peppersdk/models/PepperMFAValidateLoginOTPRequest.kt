/*
 * Models the body that submits a login one-time passcode together with the second-factor token and
 * brand. Moshi serialises it under the annotated key names. Three fields are required and two are
 * optional, and decoding and encoding each build a fresh Moshi with the Kotlin reflection factory.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * brand, oneTimePasscode and secondFactorAuthenticationToken are non-null with no default. If
 * decoded JSON lacks any of them or gives null, Moshi throws JsonDataException instead of
 * returning an object.
 */
data class PepperMFAValidateLoginOTPRequest(
        @Json(name = "brand") val brand: String,
        @Json(name = "oneTimePasscode") val oneTimePasscode: String,
        @Json(name = "secondFactorAuthenticationToken") val secondFactorAuthenticationToken: String,
        @Json(name = "email") val email: String? = null,
        @Json(name = "userMFASettings") val userMFASettings: PepperMFAResendOTPRequestUserMFASettings? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperMFAValidateLoginOTPRequest? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperMFAValidateLoginOTPRequest> = moshi.adapter(PepperMFAValidateLoginOTPRequest::class.java)
            return adapter.fromJson(jsonStr)
        }

    }

    /**
     * A null email or userMFASettings is left out of the output, because Moshi writes no nulls
     * unless configured to.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperMFAValidateLoginOTPRequest> = moshi.adapter(PepperMFAValidateLoginOTPRequest::class.java)
        return adapter.toJson(this)
    }
}
