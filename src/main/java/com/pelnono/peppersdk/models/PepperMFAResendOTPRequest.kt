/*
 * Request body for resending a one-time password during second-factor sign-in, carrying the brand,
 * the second-factor token and optional delivery settings. It converts to and from JSON with Moshi,
 * building a new reflective adapter on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

/**
 * When parsing, brand and secondFactorAuthenticationToken are required, while email and
 * userMFASettings fall back to null if their keys are absent.
 */
data class PepperMFAResendOTPRequest(
    @Json(name = "brand")
    val brand: String,
    /*
     * ID of 2FA authentication.
     */
    @Json(name = "secondFactorAuthenticationToken")
    val secondFactorAuthenticationToken: String,
    /*
     * Desired delivery endpoint for one time password.
     */
    @Json(name = "email")
    val email: String? = null,
    /*
     * This is not a required field
     */
    @Json(name = "userMFASettings")
    val userMFASettings: PepperMFAResendOTPRequestUserMFASettings? = null
) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 123L
                /**
                 * Creates an instance of PepperMFAResendOTPRequest from a json string
                 */
                fun fromJSONString(jsonStr: String): PepperMFAResendOTPRequest? {
                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                    val adapter: JsonAdapter<PepperMFAResendOTPRequest> = moshi.adapter<PepperMFAResendOTPRequest>(PepperMFAResendOTPRequest::class.java)
                    return adapter.fromJson(jsonStr)
                }
        }

        /**
         * Retrieves the json string representation of PepperMFAResendOTPRequest
         */
        fun toJSONString() : String {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperMFAResendOTPRequest> = moshi.adapter<PepperMFAResendOTPRequest>(PepperMFAResendOTPRequest::class.java)
            // Moshi omits null properties by default, so an unset email or userMFASettings leaves
            // its key out of the output rather than writing null.
            return adapter.toJson(this)
        }
}
