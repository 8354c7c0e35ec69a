/*
 * Models a response holding only an optional "href" link and round-trips it through JSON using a
 * Moshi adapter built per call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionResponse(
    @Json(name = "href")
    val href: String? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionResponse::class.java)
        // With href null this yields "{}", since Moshi omits null values unless configured
        // otherwise.
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionResponse::class.java
            )
            // Unknown keys in the input are ignored, and an absent "href" leaves the null default.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
