/*
 * Carries one association request, a flag saying whether associations are being added plus the
 * list of device association strings, and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Model class for PepperDeviceAssociationUpdatesAssociationRequests
 */
data class PepperDeviceAssociationUpdatesAssociationRequests(
	@Json(name = "addingAssociations")
	val addingAssociations: Boolean? = null,
	@Json(name = "deviceAssociations")
	val deviceAssociations: List<String>? = null
): Serializable {

	/**
	 * Because addingAssociations is Boolean?, a request built without it serializes with no
	 * addingAssociations key rather than false.
	 */
	fun toJSONString(): String {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperDeviceAssociationUpdatesAssociationRequests> = moshi.adapter(PepperDeviceAssociationUpdatesAssociationRequests::class.java)
		return jsonAdapter.toJson(this)
	}

	companion object {
		private const val serialVersionUID: Long = 123

		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperDeviceAssociationUpdatesAssociationRequests?{
			// The adapter is created from a fresh Moshi on each call, so no adapter state is
			// shared between parses.
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperDeviceAssociationUpdatesAssociationRequests> = moshi.adapter(PepperDeviceAssociationUpdatesAssociationRequests::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}
}
