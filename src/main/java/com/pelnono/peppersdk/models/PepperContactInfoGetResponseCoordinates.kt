/*
 * Holds a coordinate pair with its id and converts it to and from JSON through Moshi, the same way
 * as the other contact-info models.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoGetResponseCoordinates(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "latitude")
    val latitude: String? = null,
    @Json(name = "longitude")
    val longitude: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperContactInfoGetResponseCoordinates::class.java).toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoGetResponseCoordinates? {
            // fromJson returns null when the input is the JSON literal null, which is why the
            // return type is nullable.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperContactInfoGetResponseCoordinates::class.java).fromJson(jsonStr)
        }

        private const val serialVersionUID = 123L
    }
}
