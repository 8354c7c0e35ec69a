/*
 * Describes a location update made of an optional address and name, and serializes it to and from
 * JSON with Moshi, creating a fresh adapter in each method.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateLocationRequest
 (
  @Json(name = "address")
  val address: PepperAddressModel? = null,
  @Json(name = "name")
  val name: String? = null
) : Serializable {

  // Null fields are omitted from the output, so an update that sets only name sends no address
  // key.
  fun toJSONString(): String? {
    val moshi: Moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter: JsonAdapter<PepperUpdateLocationRequest> = moshi.adapter(
      PepperUpdateLocationRequest::class.java
    )
    return jsonAdapter.toJson(this)
  }

  companion object {

    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperUpdateLocationRequest? {
      val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter: JsonAdapter<PepperUpdateLocationRequest> = moshi.adapter(
        PepperUpdateLocationRequest::class.java
      )
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
