/*
 * Models the account, external account and status strings of a create-account reply and converts
 * an instance to and from JSON text with Moshi. Each conversion builds its own Moshi instance with
 * the Kotlin reflection factory. The @Json names set the keys, and a key missing from the input
 * leaves its property at the null default.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperCreateAccountResponse(

        @Json(name = "account_id")
        val accountId : String? = null,

        @Json(name = "external_account_id")
        val externalAccountId : String? = null,

        @Json(name = "status")
        val status : String? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val jsonAdapter: JsonAdapter<PepperCreateAccountResponse> =
            moshi.adapter(PepperCreateAccountResponse::class.java)
        return jsonAdapter.toJson(this)

    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAccountResponse? {

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val adapter: JsonAdapter<PepperCreateAccountResponse> =
                moshi.adapter(PepperCreateAccountResponse::class.java)

            // Gives null when the text is the JSON literal null, and malformed text throws an
            // IOException as declared.
            return adapter.fromJson(jsonStr)
        }
    }

}
