/*
 * Holds a postal address of seven optional text fields and converts it to and from JSON with
 * Moshi's reflective Kotlin adapter, building a new Moshi instance on each call, so neither
 * direction depends on the other.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUserProfileAddress (
    @Json(name = "address1")
    val address1: String? = null,

    @Json(name = "address2")
    val address2: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "country")
    val country: String? = null,

    @Json(name = "postalCode")
    val postalCode: String? = null,

    @Json(name = "region")
    val region: String? = null,

    @Json(name = "state")
    val state: String? = null
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading, so changing it makes earlier
         * serialized instances fail to load.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUserProfileAddress? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperUserProfileAddress::class.java)
            // Returns null for a literal null document, and missing keys keep their null defaults.
            // Malformed JSON throws an IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperUserProfileAddress::class.java)
        return jsonAdapter.toJson(this)
    }
}
