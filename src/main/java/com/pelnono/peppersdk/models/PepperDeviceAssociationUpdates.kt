/*
 * Pairs an optional provider string with a list of association requests and reads and writes that
 * shape as JSON through Moshi. Each request is itself a model converted by the same reflective
 * adapter factory.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Model class for PepperDeviceAssociationUpdates
 */
data class PepperDeviceAssociationUpdates(
	@Json(name = "associationRequests")
	val associationRequests: List<PepperDeviceAssociationUpdatesAssociationRequests>? = null,
	@Json(name = "provider")
	val provider: String? = null
): Serializable {

	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperDeviceAssociationUpdates> = moshi.adapter(PepperDeviceAssociationUpdates::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID: Long = 123

		/**
		 * Malformed JSON surfaces as an IOException, while a value of the wrong type, such as a
		 * number for provider, throws Moshi's unchecked JsonDataException.
		 */
		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperDeviceAssociationUpdates?{
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperDeviceAssociationUpdates> = moshi.adapter(PepperDeviceAssociationUpdates::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
