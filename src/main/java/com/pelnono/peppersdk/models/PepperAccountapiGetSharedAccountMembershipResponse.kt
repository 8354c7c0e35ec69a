/*
 * Represents the list of shared accounts a user belongs to and turns it into JSON text or back.
 * Both directions set up Moshi with the Kotlin reflection factory per call, and the sharedAccounts
 * key comes from the @Json annotation.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiGetSharedAccountMembershipResponse(
    @Json(name = "sharedAccounts")
    val sharedAccounts: List<PepperAccountapiSharedAccountMembership>? = null,
) : Serializable {

    /**
     * An empty list serializes as {"sharedAccounts":[]}, while a null list drops the key and gives
     * {}. Parsing these back restores an empty list and null respectively.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountapiGetSharedAccountMembershipResponse> =
            moshi.adapter(PepperAccountapiGetSharedAccountMembershipResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiGetSharedAccountMembershipResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountapiGetSharedAccountMembershipResponse> =
                moshi.adapter(PepperAccountapiGetSharedAccountMembershipResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
