/*
 * Describes one device settings document with brand, model and version strings plus free-form
 * about and settings values. Each call builds a fresh Moshi reflection adapter to map it to and
 * from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceSettingsDocs(
  @Json(name = "about") val about: Any? = null,
  @Json(name = "brand") val brand: String? = null,
  @Json(name = "model") val model: String? = null,
  @Json(name = "settings") val settings: Any? = null,
  @Json(name = "version") val version: String? = null
): Serializable {
  /**
   * JSON serialization
   */
  fun toJSONString(): String? {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperDeviceSettingsDocs::class.java)

    // Null properties are omitted from the output.
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    /**
     * JSON deserialization
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperDeviceSettingsDocs? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperDeviceSettingsDocs::class.java)

      // Free-form about and settings decode into Moshi's generic forms: objects as maps, arrays as
      // lists and numbers as Double. Malformed JSON text raises an IOException subclass.
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
