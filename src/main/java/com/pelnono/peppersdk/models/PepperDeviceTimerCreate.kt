/*
 * Wraps a list of timer entries to create, each carrying a command, creation time and duration. It
 * maps the whole tree to and from JSON with Moshi's reflection adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceTimerCreate(
  @Json(name = "timers") val timers: List<PepperDeviceTimerCreateTimers>? = null
): Serializable {
  /**
   * JSON serialization
   */
  fun toJSONString(): String? {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    // This adapter resolves the adapters for the list and its nested elements from the same Moshi
    // instance.
    val jsonAdapter = moshi.adapter(PepperDeviceTimerCreate::class.java)

    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    /**
     * JSON deserialization
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperDeviceTimerCreate? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperDeviceTimerCreate::class.java)

      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
