/*
 * Holds one entry of an account's locations array, a home_id and name pair, and converts it to and
 * from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Both fields default to null, so a location object missing either key still parses.
 */
data class PepperProfileResponsePepperUserAccountLocations (
    @Json(name = "home_id")
    val homeId: String? = null,

    @Json(name = "name")
    val name: String? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperProfileResponsePepperUserAccountLocations::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserAccountLocations? {

            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperProfileResponsePepperUserAccountLocations::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
