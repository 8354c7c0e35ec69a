/*
 * Models a sign-in request made of a social credential and the provider that issued it, and
 * converts it to and from JSON with Moshi. Both properties are non-null and have no defaults, so
 * parsing throws when either key is missing or null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAuthenticateViaSocialRequest (

	@Json(name = "socialCredential")

	val socialCredential: PepperAuthenticateViaSocialRequestSocialCredential,

	@Json(name = "socialProvider")

	val socialProvider: SocialProvider
) : Serializable {

     fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAuthenticateViaSocialRequest> =
            moshi.adapter(PepperAuthenticateViaSocialRequest::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object{
        private const val serialVersionUID: Long = 123

         @Throws(IOException::class)
         fun fromJSONString(jsonStr: String): PepperAuthenticateViaSocialRequest? {

         val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAuthenticateViaSocialRequest> =
            moshi.adapter(PepperAuthenticateViaSocialRequest::class.java)

        return jsonAdapter.fromJson(jsonStr)
        }
    }
	@Suppress("unused")
	enum class SocialProvider(val value:String) {

		@Json(name = "google")
		google("google"),

		@Json(name = "apple")
		apple("apple"),

		@Json(name = "appleweb")
		appleweb("appleweb")
	}
}
