/*
 * Wraps a list of run summaries for JSON conversion through Moshi, which builds the nested run
 * adapter from the list's element type. A missing "runs" key leaves runs null, while "runs":[]
 * gives an empty list.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRunSummaryDetailResponse (
    @Json(name = "runs") val runs: List<PepperRunSummaryDetailResponseRuns>? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRunSummaryDetailResponse? {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRunSummaryDetailResponse::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
    /**
     * A fresh Moshi instance and adapter are built on every call.
     */
    fun toJSONString(): String {
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperRunSummaryDetailResponse::class.java)
        return adapter.toJson(this)
    }
}
