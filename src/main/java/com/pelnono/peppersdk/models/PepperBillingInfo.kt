/*
 * Carries billing details (card, address, tax and IP fields) in a data class whose fields can all
 * be null, and converts it to and from JSON with Moshi. The @Json annotations map snake_case keys
 * such as first_name onto camelCase properties. Each conversion builds its own reflection-based
 * adapter, so nothing is cached between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperBillingInfo (
		@Json(name = "account") val account: String?=null,
		@Json(name = "account_type") val accountType: String?=null,
		@Json(name = "address1") val address1: String?=null,
		@Json(name = "address2") val address2: String?=null,
		@Json(name = "card_type") val cardType: String?=null,
		@Json(name = "city") val city: String?=null,
		@Json(name = "company") val company: String?=null,
		@Json(name = "country") val country: String?=null,
		@Json(name = "first_name") val firstName: String?=null,
		@Json(name = "first_six") val firstSix: String?=null,
		@Json(name = "href") val href: String?=null,
		@Json(name = "ip_address") val ipAddress: String?=null,
		@Json(name = "ip_address_country") val ipAddressCountry: String?=null,
		@Json(name = "last_four") val lastFour: String?=null,
		@Json(name = "last_name") val lastName: String?=null,
		@Json(name = "month") val month: Int?=null,
		@Json(name = "phone") val phone: String?=null,
		@Json(name = "state") val state: String?=null,
		@Json(name = "vat_number") val vatNumber: String?=null,
		@Json(name = "year") val year: Int?=null,
		@Json(name = "zip") val zip: String?=null
): Serializable{
	fun toJSONString()  : String {
		val moshi: Moshi = Moshi.Builder()
				.add(KotlinJsonAdapterFactory())
				.build()
		val jsonAdapter: JsonAdapter<PepperBillingInfo> = moshi.adapter(PepperBillingInfo::class.java)
		// Null properties are left out of the output because this Moshi instance does not turn on
		// serializeNulls. For example, an instance built with all defaults serializes to {}.
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID : Long = 123
		fun fromJSONString(jsonStr : String)  : PepperBillingInfo? {
			val jsonAdapter: JsonAdapter<PepperBillingInfo> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperBillingInfo::class.java)
			// Missing keys fall back to the null defaults. Month and year must be whole JSON
			// numbers that fit an Int, so a value such as 3.5 throws.
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
