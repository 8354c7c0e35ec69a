/*
 * Holds a social sign-in credential as two optional strings and converts it to and from JSON with
 * Moshi. Both directions build a new reflection-based Kotlin adapter on every call. The JSON keys
 * come from the @Json annotations.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperAuthenticateViaSocialRequestSocialCredential (
	@Json(name = "authCode") val authCode: String?=null,
	@Json(name = "idToken") val idToken: String?=null
): Serializable {

	fun toJSONString()  : String {
		val moshi: Moshi = Moshi.Builder()
				.add(KotlinJsonAdapterFactory())
				.build()
		val jsonAdapter: JsonAdapter<PepperAuthenticateViaSocialRequestSocialCredential> = moshi.adapter(PepperAuthenticateViaSocialRequestSocialCredential::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID : Long = 123
		fun fromJSONString(jsonStr : String)  : PepperAuthenticateViaSocialRequestSocialCredential? {
			val jsonAdapter: JsonAdapter<PepperAuthenticateViaSocialRequestSocialCredential> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAuthenticateViaSocialRequestSocialCredential::class.java)
			// Returns null only when the input is the JSON literal null. Malformed JSON or a value
			// of the wrong type throws instead.
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
