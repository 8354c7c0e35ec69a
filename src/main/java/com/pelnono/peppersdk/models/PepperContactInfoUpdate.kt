/*
 * Carries contact info to send (an address list, coordinates, email and phone), each under its
 * JSON key and null when absent, and converts it to and from JSON with a Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Contact info to store, in the shape getContactInfo returns.
 */
data class PepperContactInfoUpdate(
    @Json(name = "address") val address: List<PepperContactInfoGetResponseAddress>? = null,
    @Json(name = "coordinates") val coordinates: PepperContactInfoGetResponseCoordinates? = null,
    @Json(name = "email") val email: PepperContactInfoGetResponseEmail? = null,
    @Json(name = "phone") val phone: PepperContactInfoGetResponsePhone? = null
) : Serializable {
    fun toJSONString(): String {
        // Null fields are left out of the output, so only the parts that are set appear in the
        // JSON.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperContactInfoUpdate::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoUpdate? {
            // The JSON literal null returns null; malformed text throws an IOException, as @Throws
            // declares for Java callers.
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperContactInfoUpdate::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
