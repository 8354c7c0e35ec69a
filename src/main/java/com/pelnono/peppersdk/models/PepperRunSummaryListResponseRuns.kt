/*
 * Holds one run's summary as parsed from JSON, with every field nullable and defaulted so partial
 * objects still decode; toJSONString and fromJSONString each build their own Moshi instance with
 * the Kotlin reflection factory, so neither depends on the other or on any setup call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRunSummaryListResponseRuns (

  @Json(name = "brand") val brand : String? = null,
  @Json(name = "fileName") val fileName : String? = null,
  @Json(name = "fileSubmittedDate") val fileSubmittedDate : String? = null,
  @Json(name = "fileType") val fileType : String? = null,
  @Json(name = "lastUpdateDate") val lastUpdateDate : String? = null,
  @Json(name = "runId") val runId : String? = null,
  @Json(name = "totalExceptions") val totalExceptions : String? = null,
  @Json(name = "totalProcessed") val totalProcessed : String? = null,
  @Json(name = "totalSubmitted") val totalSubmitted : Int? = null,
  @Json(name = "userName") val userName : String? = null
)
: Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperRunSummaryListResponseRuns::class.java)
    return jsonAdapter.toJson(this)
  }

  companion object {
    /**
     * Fixed serialization ID; changing it makes previously Java-serialized instances fail to
     * deserialize.
     */
    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperRunSummaryListResponseRuns? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperRunSummaryListResponseRuns::class.java)
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
