/*
 * Stores a postal address as six optional text fields and converts it to and from JSON.
 * PepperAccountapiLocation embeds this type, and its Serializable marker lets a location serialize
 * together with its address.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountsAddress(
    @Json(name = "addressLine1")
    val addressLine1: String? = null,
    @Json(name = "addressLine2")
    val addressLine2: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "postalCode")
    val postalCode: String? = null,
    @Json(name = "state")
    val state: String? = null
) : Serializable {

    /**
     * For example, an address with only city set encodes as a one-key object, because Moshi skips
     * null properties unless told otherwise.
     */
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperAccountsAddress::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountsAddress?{
            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperAccountsAddress::class.java)
            // The reflective adapter skips unknown keys in the input rather than rejecting them.
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
