/*
 * Holds the app config's sign-in and MFA flags plus client IDs and a redirect URI, and turns them
 * into JSON and back with Moshi's Kotlin reflection adapter. Each property is nullable and
 * defaults to null, so a key absent from the input stays null, and the @Json names fix the exact
 * wire keys.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigAuth(
    @Json(name = "appleSignin")
    val appleSignin: Boolean? = null,

    @Json(name = "displayMfa")
    val displayMfa: Boolean? = null,

    @Json(name = "googleAPIConsoleIosClientId")
    val googleAPIConsoleIosClientId: String? = null,

    @Json(name = "googleAPIConsoleWebClientId")
    val googleAPIConsoleWebClientId: String? = null,

    @Json(name = "googleSignin")
    val googleSignin: Boolean? = null,

    @Json(name = "includePhoneInRegistration")
    val includePhoneInRegistration: Boolean? = null,

    @Json(name = "iosSignInRedirectURI")
    val iosSignInRedirectURI: String? = null,

    @Json(name = "mfaRegistrationPrompt")
    val mfaRegistrationPrompt: Boolean? = null,

    @Json(name = "mfaRegistrationRequired")
    val mfaRegistrationRequired: Boolean? = null,
) : Serializable {

    fun toJSONString(): String {
        // A fresh Moshi is built on each call; KotlinJsonAdapterFactory lets decoding use the
        // constructor defaults.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAppConfigConfigAuth> =
            moshi.adapter(PepperAppConfigConfigAuth::class.java)
        // Moshi drops null properties by default, so an all-null instance encodes as {}.
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigAuth? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAppConfigConfigAuth> =
                moshi.adapter<PepperAppConfigConfigAuth>(PepperAppConfigConfigAuth::class.java)

            // Gives null for the JSON literal null; malformed JSON or a wrong value type throws.
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
