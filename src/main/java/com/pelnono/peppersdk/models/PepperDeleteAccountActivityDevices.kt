/*
 * Wraps a single optional device item, so the devices list in the delete-account activity holds
 * objects of the shape {"deviceItem": {...}}. It is serialized with Moshi like the other models.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Model class for PepperDeleteAccountActivityDevices
 */
data class PepperDeleteAccountActivityDevices(
	@Json(name = "deviceItem")
	val deviceItem: PepperDeleteAccountActivityDeviceItem? = null
): Serializable {

	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperDeleteAccountActivityDevices> = moshi.adapter(PepperDeleteAccountActivityDevices::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		/**
		 * Fixed serialization version. A const in a companion object compiles to a static field of
		 * the outer class, which is where java.io serialization looks for it.
		 */
		private const val serialVersionUID: Long = 123

		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperDeleteAccountActivityDevices?{
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperDeleteAccountActivityDevices> = moshi.adapter(PepperDeleteAccountActivityDevices::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
