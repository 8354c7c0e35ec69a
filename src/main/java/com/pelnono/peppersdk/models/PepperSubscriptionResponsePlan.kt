/*
 * Maps a plan object with name, plan_code and a nested PepperSubscriptionResponse under "$" to
 * Kotlin properties and back with Moshi; toJSONString and fromJSONString each build their own
 * Moshi and share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponsePlan(
        @Json(name = "$") val value: PepperSubscriptionResponse? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "plan_code") val planCode: String? = null
): Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return moshi.adapter(PepperSubscriptionResponsePlan::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponsePlan?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponsePlan::class.java).fromJson(jsonStr)
    }
}
