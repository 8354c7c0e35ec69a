/*
 * Carries an error's description and status code, both nullable strings, and converts them to and
 * from JSON through a Moshi adapter built on each call.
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
data class PepperPepperErrorResponse(
	@Json(name = "description")  val description: String? = null,
	@Json(name = "statusCode")  val statusCode: String? = null

	): Serializable {

	companion object {
		private const val serialVersionUID: Long = 123L

		/**
		 * Returns null when the input is the JSON literal null; malformed JSON throws an
		 * IOException, while a field of the wrong type throws a runtime JsonDataException.
		 */
		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperPepperErrorResponse? {
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperPepperErrorResponse> = moshi.adapter(PepperPepperErrorResponse::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperPepperErrorResponse> = moshi.adapter(PepperPepperErrorResponse::class.java)

		return jsonAdapter.toJson(this)
	}
}
