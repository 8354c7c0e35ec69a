/*
 * Carries an optional bucket name and file name for a plan update, converting to and from JSON
 * with a freshly built Moshi reflection adapter each time.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionPlanUpdatePayload(
    @Json(name = "bucketName")
    val bucketName: String? = null,
    @Json(name = "fileName")
    val fileName: String? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionPlanUpdatePayload::class.java)
        // Moshi skips null properties by default, so a payload with only fileName set serializes
        // as {"fileName":"..."} with no bucketName key.
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionPlanUpdatePayload? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(
                PepperSubscriptionPlanUpdatePayload::class.java
            )
            // Both keys are optional: absent ones fall back to the null defaults.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
