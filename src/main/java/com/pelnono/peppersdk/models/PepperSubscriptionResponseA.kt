/*
 * Wraps a single PepperSubscriptionResponse1 stored under the JSON key "$", so the nested object
 * is read and written as part of this wrapper.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionResponseA(
    @Json(name = "$")
    val value: PepperSubscriptionResponse1? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionResponseA::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponseA? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionResponseA::class.java
            )
            // Moshi resolves the "$" field through the same reflection factory, so
            // {"$":{"href":"x"}} yields a value with href "x" and method and name null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
