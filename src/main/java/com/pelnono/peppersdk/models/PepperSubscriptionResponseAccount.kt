/*
 * Wraps the PepperSubscriptionResponse found under the JSON key "$" and converts itself to and
 * from JSON with Moshi's reflection adapter, building a new Moshi on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponseAccount(
        @Json(name = "$") val value: PepperSubscriptionResponse? =  null
):Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return moshi.adapter(PepperSubscriptionResponseAccount::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Returns null when the input is the JSON literal null; a missing "$" key leaves value
         * null through its default, and malformed text makes Moshi throw.
         */
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseAccount?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponseAccount::class.java).fromJson(jsonStr)
    }
}
