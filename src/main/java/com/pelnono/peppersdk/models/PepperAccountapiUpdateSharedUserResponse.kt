/*
 * Wraps a single shared user as a response object and round-trips it through JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiUpdateSharedUserResponse(
    @Json(name = "sharedUser")
    val sharedUser: PepperAccountsSharedUser? = null
) : Serializable {

    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperAccountapiUpdateSharedUserResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiUpdateSharedUserResponse?{
            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperAccountapiUpdateSharedUserResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
        /**
         * All four models use this same value. Changing it makes Java serialization reject
         * instances that were serialized earlier.
         */
        private const val serialVersionUID: Long = 123
    }
}
