/*
 * Holds one shared-user record of an account as optional fields and converts it to and from JSON
 * with Moshi. Each conversion builds its own Moshi instance, and the Kotlin reflection adapter
 * factory reads the @Json names from the constructor parameters.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The created and lastModified timestamps stay raw strings with no parsing. The deleted property
 * is the only one that is not a string, so it must arrive as a JSON boolean or null.
 */
data class PepperAccountapiAccountSharedUser (

                       @Json(name = "created") val created: String? = null,
                       @Json(name = "deleted") val deleted: Boolean? = null,
                       @Json(name = "email") val email: String? = null,
                       @Json(name = "firstName") val firstName: String? = null,
                       @Json(name = "invitedByUserId") val invitedByUserId: String? = null,
                       @Json(name = "lastModified") val lastModified: String? = null,
                       @Json(name = "lastName") val lastName: String? = null,
                       @Json(name = "role") val role: String? = null,
                       @Json(name = "status") val status: String? = null,
                       @Json(name = "userAccountId") val userAccountId: String? = null): Serializable {

    /**
     * Get JSON object String representation
     * @return JSON String
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // Null properties are omitted, so a user with only email set yields an object whose single
        // key is email.
        return moshi.adapter(PepperAccountapiAccountSharedUser::class.java).toJson(this)
    }

    companion object {
        /**
         * This constant fixes the stream version for Serializable. A private const in a companion
         * compiles to a static field on the enclosing class itself.
         */
        private const val serialVersionUID = 123L
        /**
         * get PepperAccountapiAccountSharedUser object representation of JSON string
         * @param jsonStr
         * @return PepperAccountapiAccountSharedUser object, or null for a JSON null
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiAccountSharedUser? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return moshi.adapter(PepperAccountapiAccountSharedUser::class.java).fromJson(jsonStr)
        }
    }
}
