/*
 * Holds one "$" field whose type is this class itself, so a JSON object can nest the same shape
 * under "$" to any depth; each conversion builds its own Moshi with reflection support.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperSubscriptionResponseCanceledAt(
        @Json(name = "$") val value: PepperSubscriptionResponseCanceledAt? = null
):Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        // Moshi leaves out null properties by default, so an instance whose value is null
        // serializes as {}.
        return moshi.adapter(PepperSubscriptionResponseCanceledAt::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseCanceledAt?  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperSubscriptionResponseCanceledAt::class.java).fromJson(jsonStr)
    }
}
