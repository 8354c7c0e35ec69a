/*
 * Carries the id of a deleted shared user and moves it between object and JSON text. The two
 * conversion methods share nothing but an identical Moshi setup, so they can be called in any
 * order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiDeleteSharedUserResponse(
    @Json(name = "deletedUserId")
    val deletedUserId: String? = null,
) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountapiDeleteSharedUserResponse> =
            moshi.adapter(PepperAccountapiDeleteSharedUserResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Malformed JSON or a non-string deletedUserId raises an IOException subtype, and a
         * missing key leaves the default null.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiDeleteSharedUserResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountapiDeleteSharedUserResponse> = moshi.adapter(PepperAccountapiDeleteSharedUserResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
