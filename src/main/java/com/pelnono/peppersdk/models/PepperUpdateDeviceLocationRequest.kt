/*
 * Wraps a single device identifier as a request body and converts it to and from JSON with Moshi's
 * reflection-based Kotlin adapter, building a new Moshi instance and adapter on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateDeviceLocationRequest
(
  @Json(name = "deviceId") val deviceId: String
) : Serializable {

  fun toJSONString(): String? {
    // The Kotlin factory lets Moshi use the constructor and its @Json names.
    val moshi: Moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter: JsonAdapter<PepperUpdateDeviceLocationRequest> = moshi.adapter(
      PepperUpdateDeviceLocationRequest::class.java
    )
    return jsonAdapter.toJson(this)
  }

  companion object {

    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperUpdateDeviceLocationRequest? {
      val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter: JsonAdapter<PepperUpdateDeviceLocationRequest> = moshi.adapter(
        PepperUpdateDeviceLocationRequest::class.java
      )
      return jsonAdapter.fromJson(jsonStr)
    }
  }

}
