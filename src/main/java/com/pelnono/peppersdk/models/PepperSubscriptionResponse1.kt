/*
 * Models a response with optional "href", "method" and "name" strings; it is also the nested type
 * read under the "$" key by PepperSubscriptionResponseA.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionResponse1(
    @Json(name = "href")
    val href: String? = null,
    @Json(name = "method")
    val method: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Serializable {
    /**
     * Builds a new Moshi instance on each call, so repeated serialization pays the reflection
     * setup cost every time.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionResponse1::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionResponse1? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionResponse1::class.java
            )
            // Any of the three keys may be missing; each then keeps its null default.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
