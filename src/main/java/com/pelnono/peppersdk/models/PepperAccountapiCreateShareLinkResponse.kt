/*
 * Holds the reply to a share-link creation call as one optional shareLink field and converts it to
 * and from JSON with Moshi. Each conversion builds its own Moshi instance with the
 * reflection-based Kotlin adapter factory, so the @Json name and the null default apply both ways.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiCreateShareLinkResponse(
    @Json(name = "shareLink")
    val shareLink: PepperAccountsShareLink? = null,
) : Serializable {

    /**
     * Moshi leaves out null properties by default, so an instance without a shareLink serializes
     * to {}.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountapiCreateShareLinkResponse> =
            moshi.adapter(PepperAccountapiCreateShareLinkResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiCreateShareLinkResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountapiCreateShareLinkResponse> =
                moshi.adapter(PepperAccountapiCreateShareLinkResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
