/*
 * Wraps the single plan code of a subscription's pending changes and converts it to or from JSON
 * through a Moshi reflection adapter created on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionPendingChanges(
    @Json(name = "plan_code")
    val planCode: String
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionPendingChanges::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Pins the Java serialization version; changing it breaks reading previously serialized
         * instances.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionPendingChanges? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionPendingChanges::class.java
            )
            // A missing or null "plan_code" makes the adapter throw JsonDataException; a JSON null
            // document yields null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
