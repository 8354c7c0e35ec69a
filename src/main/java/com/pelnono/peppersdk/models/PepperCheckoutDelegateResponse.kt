/*
 * Models a checkout reply holding a checkout URL and a token, each nullable, and converts it to
 * and from JSON through Moshi with a per-call reflection-based Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCheckoutDelegateResponse (
    
    @Json(name = "checkoutUrl")
    val checkoutUrl: String? = null,

    @Json(name = "token")
    val token: String? = null
) : Serializable {

    companion object {

        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCheckoutDelegateResponse? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperCheckoutDelegateResponse::class.java)
            // Unknown JSON keys are skipped, and a non-string value for either field throws
            // JsonDataException.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperCheckoutDelegateResponse::class.java).toJson(this)
    }
}
