/*
 * Describes one device entry with a data type, a device ID and start and end dates kept as
 * unparsed strings, and serializes it to JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Model class for PepperDeleteAccountActivityDeviceItem
 */
data class PepperDeleteAccountActivityDeviceItem(
	@Json(name = "dataType")
	val dataType: DataType? = null,
	@Json(name = "deviceId")
	val deviceId: String? = null,
	@Json(name = "endDate")
	val endDate: String? = null,
	@Json(name = "startDate")
	val startDate: String? = null
): Serializable {

	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperDeleteAccountActivityDeviceItem> = moshi.adapter(PepperDeleteAccountActivityDeviceItem::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID: Long = 123

		/**
		 * Missing keys stay null because every constructor parameter defaults to null, and the
		 * JSON text null returns null rather than an object.
		 */
		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperDeleteAccountActivityDeviceItem?{
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperDeleteAccountActivityDeviceItem> = moshi.adapter(PepperDeleteAccountActivityDeviceItem::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	enum class DataType(val value: String){
		@Json(name = "recording")
		recording("recording"),

		@Json(name = "guard_tour")
		guardTour("guard_tour"),

		@Json(name = "alarm")
		alarm("alarm"),

		@Json(name = "continuous_event")
		continuousEvent("continuous_event")

	}
}
