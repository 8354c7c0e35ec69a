/*
 * Describes a phone number change request with a required brand and number and an optional
 * verification flag, and converts it to and from JSON with Moshi's reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

@Keep
data class PepperPhoneNumberUpdateRequest(
	@Json(name = "brand")  val brand: String,
	@Json(name = "phoneNumber")  val phoneNumber: String,
	@Json(name = "withVerification")  val withVerification: Boolean? = null
): Serializable {

	companion object {
		private const val serialVersionUID: Long = 123L

		/**
		 * Because brand and phoneNumber are non-null and have no default, a JSON object lacking
		 * either key or holding null for it makes the adapter throw a JsonDataException.
		 */
		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperPhoneNumberUpdateRequest? {
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperPhoneNumberUpdateRequest> = moshi.adapter(PepperPhoneNumberUpdateRequest::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperPhoneNumberUpdateRequest> = moshi.adapter(PepperPhoneNumberUpdateRequest::class.java)

		return jsonAdapter.toJson(this)
	}
}
