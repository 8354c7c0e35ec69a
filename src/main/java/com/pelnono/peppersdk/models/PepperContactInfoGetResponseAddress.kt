/*
 * Holds one postal address from a contact-info response and converts it to and from JSON with
 * Moshi's reflection-based Kotlin adapter. Every property defaults to null, so keys missing from
 * the input decode as null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoGetResponseAddress(
    @Json(name = "_id")
    val id: String? = null,
    @Json(name = "address_line_1")
    val addressLine1: String? = null,
    @Json(name = "address_line_2")
    val addressLine2: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "postal_code")
    val postalCode: String? = null,
    @Json(name = "region")
    val region: String? = null,
    @Json(name = "state")
    val state: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperContactInfoGetResponseAddress::class.java).toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoGetResponseAddress? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperContactInfoGetResponseAddress::class.java).fromJson(jsonStr)
        }

        /**
         * A const in the companion compiles to a static field of this class, which is where Java
         * serialization reads it.
         */
        private const val serialVersionUID = 123L
    }
}
