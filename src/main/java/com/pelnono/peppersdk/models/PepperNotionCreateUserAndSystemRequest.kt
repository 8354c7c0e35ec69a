/*
 * Maps four required strings (email, firstName, lastName and timezoneId) to and from JSON through
 * a Moshi adapter created per call, and supports Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperNotionCreateUserAndSystemRequest(
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "timezoneId") val timezoneId: String
) : Serializable {
    companion object {
        /**
         * Java serialization checks this value when reading, so changing it makes instances
         * serialized earlier unreadable.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Fails with JsonDataException if any of the four keys is missing or null, since none is
         * nullable or has a default. Malformed JSON text raises IOException.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperNotionCreateUserAndSystemRequest? {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperNotionCreateUserAndSystemRequest::class.java)
                .fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperNotionCreateUserAndSystemRequest::class.java)
            .toJson(this)
    }
}
