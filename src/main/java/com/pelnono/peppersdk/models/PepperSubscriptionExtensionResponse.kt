/*
 * Parses and writes a subscription extension response holding an id and the next bill date via
 * Moshi. The bill date is kept as a plain String, so no date adapter is registered here and its
 * text passes through unchanged.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

data class PepperSubscriptionExtensionResponse (
    @Json(name = "id") val id: String? = null,
    @Json(name = "next_bill_date") val nextBillDate: String? = null
    ) : java.io.Serializable {

    companion object {
        private const val serialVersionUID = 123L
        /**
         * Moshi reports malformed JSON as an IOException, and this annotation declares it so Java
         * callers must handle it.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionExtensionResponse? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionExtensionResponse> =
                moshi.adapter(PepperSubscriptionExtensionResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionExtensionResponse> =
            moshi.adapter(PepperSubscriptionExtensionResponse::class.java)
        return jsonAdapter.toJson(this)
    }
}
