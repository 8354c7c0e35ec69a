/*
 * Models one timer entry, a command plus a creation time string and an integer duration. It
 * converts to and from JSON with a freshly built Moshi reflection adapter per call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceTimerCreateTimers(
  @Json(name = "command") val command: PepperDeviceTimerCreateCommand? = null,
  @Json(name = "createTime") val createTime: String? = null,
  @Json(name = "duration") val duration: Int? = null
): Serializable {
  /**
   * JSON serialization
   */
  fun toJSONString(): String? {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperDeviceTimerCreateTimers::class.java)

    // Null fields are omitted, so a timer with only duration = 60 serializes to {"duration":60}.
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    /**
     * JSON deserialization
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperDeviceTimerCreateTimers? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperDeviceTimerCreateTimers::class.java)

      // Duration is read as an int, so a fractional JSON number such as 1.5 fails with
      // JsonDataException.
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
