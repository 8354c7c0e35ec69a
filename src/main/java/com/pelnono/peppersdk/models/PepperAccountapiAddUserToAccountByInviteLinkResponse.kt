/*
 * Wraps one optional nested sharedUser object and maps it to and from JSON via Moshi, building a
 * new Moshi instance on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiAddUserToAccountByInviteLinkResponse (

                       @Json(name = "sharedUser") val sharedUser: PepperAccountsSharedUser? = null): Serializable {

    /**
     * Get JSON object String representation
     * @return JSON String
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperAccountapiAddUserToAccountByInviteLinkResponse::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L
        /**
         * get PepperAccountapiAddUserToAccountByInviteLinkResponse object representation of JSON string
         * @param jsonStr
         * @return PepperAccountapiAddUserToAccountByInviteLinkResponse object, or null for a JSON null
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiAddUserToAccountByInviteLinkResponse? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // A JSON null input makes the whole result null. A missing sharedUser key still yields
            // an instance, with only this property left null.
            return moshi.adapter(PepperAccountapiAddUserToAccountByInviteLinkResponse::class.java).fromJson(jsonStr)
        }
    }
}
