/*
 * Wraps an optional list of run summaries and converts it to and from JSON with Moshi, building a
 * fresh reflective adapter on each call; each list entry is mapped by the field names declared in
 * PepperRunSummaryListResponseRuns.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRunSummaryListResponse (

  @Json(name = "runs") val runs : List<PepperRunSummaryListResponseRuns>? = null
)
: Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperRunSummaryListResponse::class.java)
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperRunSummaryListResponse? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperRunSummaryListResponse::class.java)
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
