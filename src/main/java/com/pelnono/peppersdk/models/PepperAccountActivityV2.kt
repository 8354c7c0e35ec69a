/*
 * Models one page of account activity results: the docs list of PepperAccountActivityDocs records,
 * plus a found number, a hasMore flag and two cursor strings. It converts to and from JSON the
 * same way that record class does, so decoding a page also decodes every record and its Type
 * value.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Pepper Android SDK:
 *
 * Data model for the PepperAccountActivityV2
 *
 */
data class PepperAccountActivityV2 (

	@Json(name = "docs")
	val docs : List<PepperAccountActivityDocs>? = null,
	@Json(name = "found")
	val found : Int? = null,
	@Json(name = "hasMore")
	val hasMore : Boolean? = null,
	@Json(name = "nextCursor")
	val nextCursor : String? = null,
	@Json(name = "prevCursor")
	val prevCursor : String? = null
) : Serializable {
	companion object {
		private const val serialVersionUID: Long = 123
		/**
		 * Any record whose type string is not a Type constant fails the whole page with
		 * JsonDataException rather than dropping that record.
		 */
		@Throws(IOException::class)
		fun fromJSONString(jsonStr: String): PepperAccountActivityV2? {
			val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
			val jsonAdapter: JsonAdapter<PepperAccountActivityV2> = moshi.adapter(PepperAccountActivityV2::class.java)
			return jsonAdapter.fromJson(jsonStr)
		}
	}

	/**
	 * function to make json string from PepperAccountActivityV2 object
	 *
	 * @return string - The json string from PepperAccountActivityV2 object
	 */
	fun toJSONString(): String? {
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val jsonAdapter: JsonAdapter<PepperAccountActivityV2> = moshi.adapter(PepperAccountActivityV2::class.java)
		return jsonAdapter.toJson(this)
	}
}
