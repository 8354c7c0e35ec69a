/*
 * Holds two optional lists, activity IDs and per-device entries, and converts itself to and from
 * JSON through Moshi's reflection-based Kotlin adapter. Each device entry nests further model
 * objects, which Moshi serializes recursively.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Model class for PepperDeleteAccountActivity
 */
data class PepperDeleteAccountActivity(
	@Json(name = "activityIds")
	val activityIds: List<String>? = null,
	@Json(name = "devices")
	val devices: List<PepperDeleteAccountActivityDevices>? = null
): Serializable {

	fun toJSONString(): String {
		// A new Moshi instance is built on each call, and null properties are left out of the
		// output, so an object with all fields null gives {}.
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperDeleteAccountActivity> = moshi.adapter(PepperDeleteAccountActivity::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID: Long = 123

		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperDeleteAccountActivity?{
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperDeleteAccountActivity> = moshi.adapter(PepperDeleteAccountActivity::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
