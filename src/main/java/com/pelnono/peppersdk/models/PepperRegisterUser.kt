/*
 * Carries a new user's sign-up details and converts them to and from JSON, with email and password
 * required and the other fields null when absent.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A new user's sign-up details.
 */
data class PepperRegisterUser(
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "password") val password: String,
    @Json(name = "phoneNumber") val phoneNumber: String? = null
) : Serializable {
    fun toJSONString(): String {
        // The password is written into the JSON text along with the other fields; null optional
        // fields are omitted.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterUser::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRegisterUser? {
            // Input that lacks email or password throws a JsonDataException.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRegisterUser::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
