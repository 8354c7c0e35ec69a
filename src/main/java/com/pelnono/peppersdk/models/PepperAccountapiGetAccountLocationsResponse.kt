/*
 * Wraps a list of account locations in a serializable data class that round-trips through JSON via
 * Moshi, with the list field mapped by @Json. A fresh Moshi and adapter are built on every call,
 * and nothing is cached between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiGetAccountLocationsResponse(
    @Json(name = "locations")
    val locations: List<PepperAccountapiLocation>? = null,
) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountapiGetAccountLocationsResponse> =
            moshi.adapter(PepperAccountapiGetAccountLocationsResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Returns null when the input is the JSON literal null, and an absent locations key leaves
         * the list null rather than empty.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiGetAccountLocationsResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountapiGetAccountLocationsResponse> =
                moshi.adapter(PepperAccountapiGetAccountLocationsResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
