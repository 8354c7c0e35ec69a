/*
 * Pairs an account id with a nested device-settings object as a request payload, and converts it
 * to and from JSON with Moshi, building a new adapter on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateProviderDevice
(
  @Json(name = "accountId") val accountId: String,
  @Json(name = "deviceSettings") val deviceSettings: PepperUpdateProviderDeviceDeviceSettings,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter: JsonAdapter<PepperUpdateProviderDevice> =
      moshi.adapter(PepperUpdateProviderDevice::class.java)
    return jsonAdapter.toJson(this)
  }

  companion object {

    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperUpdateProviderDevice? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter: JsonAdapter<PepperUpdateProviderDevice> =
        moshi.adapter(PepperUpdateProviderDevice::class.java)
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
