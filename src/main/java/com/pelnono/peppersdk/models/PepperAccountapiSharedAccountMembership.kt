/*
 * Carries one shared-account membership between Kotlin and JSON: the account id, the owner's email
 * and names, and a role. Encoding and decoding each build their own Moshi with the Kotlin
 * reflection factory. No adapter is cached, so the two methods share no state and can be called in
 * any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiSharedAccountMembership(
    @Json(name = "accountId")
    val accountId: String? = null,
    @Json(name = "ownerUserEmail")
    val ownerUserEmail: String? = null,
    @Json(name = "ownerUserFirstName")
    val ownerUserFirstName: String? = null,
    @Json(name = "ownerUserLastName")
    val ownerUserLastName: String? = null,
    @Json(name = "role")
    val role: String? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperAccountapiSharedAccountMembership::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiSharedAccountMembership?{
            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperAccountapiSharedAccountMembership::class.java)
            // Returns null when the input is the JSON literal null. Malformed text, or a value of
            // the wrong type, throws an IOException subtype instead.
            return jsonAdapter.fromJson(jsonStr)
        }
        private const val serialVersionUID: Long = 123
    }
}
