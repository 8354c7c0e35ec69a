/*
 * Reads and writes a JSON object with a "$" key, which holds this same type again, and a "_" key,
 * which holds text; both default to null, so either may be absent from the input.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponseCurrentPeriodEndsAt(
        @Json(name = "$") val value: PepperSubscriptionResponseCurrentPeriodEndsAt? = null,
        @Json(name = "_") val underscore: String? = null
): Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return moshi.adapter(PepperSubscriptionResponseCurrentPeriodEndsAt::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseCurrentPeriodEndsAt?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponseCurrentPeriodEndsAt::class.java).fromJson(jsonStr)
    }
}
