/*
 * Wraps a single optional linkId value for JSON transfer through Moshi. Each conversion call
 * builds its own Moshi instance with the reflective Kotlin adapter factory.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiAddUserToAccountByInviteLinkRequest (

                       @Json(name = "linkId") val linkId: String? = null): Serializable {

    /**
     * Get JSON object String representation
     * @return JSON String
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperAccountapiAddUserToAccountByInviteLinkRequest::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L
        /**
         * get PepperAccountapiAddUserToAccountByInviteLinkRequest object representation of JSON string
         * @param jsonStr
         * @return PepperAccountapiAddUserToAccountByInviteLinkRequest object, or null for a JSON null
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiAddUserToAccountByInviteLinkRequest? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // Keys other than linkId are skipped while decoding, and a JSON null input returns
            // null instead of an instance.
            return moshi.adapter(PepperAccountapiAddUserToAccountByInviteLinkRequest::class.java).fromJson(jsonStr)
        }
    }
}
