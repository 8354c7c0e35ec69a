/*
 * Holds a device's settings as nullable fields and converts them to and from JSON with Moshi's
 * reflection-based Kotlin adapter. Every field defaults to null, so a JSON object missing any key
 * still parses, and each conversion builds its own Moshi instance, sharing no state between calls.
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
data class PepperPepperDeviceSettings(
	@Json(name = "chimeSound")  val chimeSound: String? = null,
	@Json(name = "debugLogging")  val debugLogging: Boolean? = null,
	@Json(name = "deviceName")  val deviceName: String? = null,
	@Json(name = "doNotDisturbState")  val doNotDisturbState: Boolean? = null,
	@Json(name = "imageFlip")  val imageFlip: Int? = null,
	@Json(name = "language")  val language: String? = null,
	@Json(name = "pirZone")  val pirZone: Int? = null,
	@Json(name = "pirZoneDistance")  val pirZoneDistance: String? = null,
	@Json(name = "privacyMode")  val privacyMode: Boolean? = null,
	@Json(name = "recordLength")  val recordLength: Int? = null,
	@Json(name = "sirenDuration")  val sirenDuration: Int? = null,
	@Json(name = "timeZone")  val timeZone: String? = null,
	@Json(name = "videoImageQuality")  val videoImageQuality: String? = null):  Serializable {

	companion object {
		private const val serialVersionUID: Long = 123L

		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperPepperDeviceSettings? {
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperPepperDeviceSettings> = moshi.adapter(PepperPepperDeviceSettings::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	/**
	 * Moshi skips null properties by default, so unset settings are left out of the output rather
	 * than written as null.
	 */
	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperPepperDeviceSettings> = moshi.adapter(PepperPepperDeviceSettings::class.java)

		return jsonAdapter.toJson(this)
	}
}
