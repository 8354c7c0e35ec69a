/*
 * Carries device settings keyed by external device id and provider, with the value given as a
 * plain string or as a JSON string, and converts them to and from JSON through a Moshi adapter
 * rebuilt on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateDeviceSettings
  (
  @Json(name = "external_device_id")
  val externalDeviceId: String? = null,
  @Json(name = "provider")
  val provider: String? = null,
  @Json(name = "value")
  val value: String? = null,
  @Json(name = "valueJson")
  val valueJson: String? = null,
) : Serializable {

  // Moshi leaves out null properties by default, so an instance with only provider set serializes
  // to JSON holding just the provider key.
  fun toJSONString(): String? {
    val moshi: Moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter: JsonAdapter<PepperUpdateDeviceSettings> = moshi.adapter(
      PepperUpdateDeviceSettings::class.java
    )
    return jsonAdapter.toJson(this)
  }

  companion object {

    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperUpdateDeviceSettings? {
      val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter: JsonAdapter<PepperUpdateDeviceSettings> = moshi.adapter(
        PepperUpdateDeviceSettings::class.java
      )
      return jsonAdapter.fromJson(jsonStr)
    }
  }

}
