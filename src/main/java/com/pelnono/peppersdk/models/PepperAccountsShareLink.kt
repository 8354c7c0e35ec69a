/*
 * Carries a share link's creator id, expiry and link id, and converts it to and from JSON through
 * Moshi's reflective Kotlin adapter, which maps each property to its @Json key.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperAccountsShareLink (

    /* Id of User that created the share link. */
    @Json(name = "createdByUserId")
    val createdByUserId: String? = null,

    /* Expiration of this share link */
    @Json(name = "expiresAt")
    val expiresAt: String? = null,

    /* The share link id. */
    @Json(name = "linkId")
    val linkId: String? = null

) : Serializable {

    /**
     * Null properties are left out, so PepperAccountsShareLink(linkId = "a") serializes to
     * {"linkId":"a"}.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountsShareLink> = moshi.adapter(PepperAccountsShareLink::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID: Long = 123

        /**
         * Keys missing from the JSON fall back to the null defaults, a literal null input returns
         * null, and malformed JSON throws.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountsShareLink? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountsShareLink> = moshi.adapter(PepperAccountsShareLink::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
