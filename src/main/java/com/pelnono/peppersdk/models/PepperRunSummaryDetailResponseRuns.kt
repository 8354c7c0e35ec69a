/*
 * Carries one run's description, device id and status as plain nullable strings, converted to and
 * from JSON by Moshi with reflection-based Kotlin adapters.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRunSummaryDetailResponseRuns (
    @Json(name = "description") val description: String? = null,
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "status") val status: String? = null
): Serializable {
    companion object {
        /**
         * As a const in the companion, this compiles to a static field on the outer class, which
         * is where Java serialization looks for the version id.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRunSummaryDetailResponseRuns? {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRunSummaryDetailResponseRuns::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
    fun toJSONString(): String {
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRunSummaryDetailResponseRuns::class.java)
        return adapter.toJson(this)
    }
}
