/*
 * Converts a postal address to and from JSON whose keys are snake_case, such as address_line_1,
 * using Moshi's reflective Kotlin adapter. Serializing and parsing each build their own Moshi
 * instance, so the two calls share no state and can run in any order. Every field defaults to
 * null, so a key missing from the JSON leaves its field null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
* Postal address model, convertible to and from JSON with Moshi
*/
data class PepperAddressModel (
        @Json(name = "address_line_1") val addressLine1: String? = null,
        @Json(name = "address_line_2") val addressLine2: String? = null,
        @Json(name = "city") val city: String? = null,
        @Json(name = "country") val country: String? = null,
        @Json(name = "postal_code") val postalCode: String? = null,
        @Json(name = "state") val state: String? = null

): Serializable {
        //Serializes this model to a JSON string
        fun toJSONString(): String {
                // A new Moshi instance is built on every call, and the Kotlin factory lets it read
                // the constructor, @Json names and default values.
                val moshi: Moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter: JsonAdapter<PepperAddressModel> = moshi
                        .adapter(PepperAddressModel::class.java)
                // By default Moshi leaves out null fields, so an address with only city set
                // serializes to an object with just the city key.
                return  jsonAdapter.toJson(this)
        }

        companion object {
                private const val serialVersionUID: Long = 123
                @Throws(IOException::class)
                fun fromJSONString(jsonStr: String): PepperAddressModel? {
                        val moshi: Moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter: JsonAdapter<PepperAddressModel> = moshi.adapter(PepperAddressModel::class.java)
                        // If the input is the JSON literal null, this returns null. Malformed or
                        // wrongly typed input throws an IOException subtype.
                        return jsonAdapter.fromJson(jsonStr);
                }
        }
}
