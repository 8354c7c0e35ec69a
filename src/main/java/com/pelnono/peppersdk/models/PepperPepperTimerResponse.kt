/*
 * Carries a timer's id and status, both nullable strings, and converts them to and from JSON with
 * a Moshi adapter built afresh on each call.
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
data class PepperPepperTimerResponse(
	@Json(name = "id")  val id: String? = null,
	@Json(name = "status")  val status: String? = null
	):  Serializable {

	companion object {
		/**
		 * Pinning the version keeps serialized instances readable across builds while this value
		 * stays unchanged.
		 */
		private const val serialVersionUID: Long = 123L

		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperPepperTimerResponse? {
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperPepperTimerResponse> = moshi.adapter(PepperPepperTimerResponse::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	/**
	 * With both fields null the output is an empty JSON object, because Moshi leaves out null
	 * properties by default.
	 */
	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperPepperTimerResponse> = moshi.adapter(PepperPepperTimerResponse::class.java)

		return jsonAdapter.toJson(this)
	}
}
