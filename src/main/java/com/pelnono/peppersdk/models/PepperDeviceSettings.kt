/*
 * Holds a settings lookup result: a list of device settings documents plus an integer count. It
 * converts to and from JSON through Moshi's reflection adapter, which also handles each nested
 * document.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceSettings(
  @Json(name = "docs") val docs: List<PepperDeviceSettingsDocs>? = null,
  @Json(name = "found") val found: Int? = null
): Serializable {
  /**
   * JSON serialization
   */
  fun toJSONString(): String? {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperDeviceSettings::class.java)

    // Null properties are left out of the output, so PepperDeviceSettings(found = 2) yields
    // {"found":2}.
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    /**
     * JSON deserialization
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperDeviceSettings? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperDeviceSettings::class.java)

      // Returns null for the literal JSON null, and absent keys keep their null defaults.
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
