/*
 * Represents a timer's command as a name and value string pair. Each method builds a new Moshi
 * reflection adapter to convert it to and from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceTimerCreateCommand(
  @Json(name = "name") val name: String? = null,
  @Json(name = "value") val value: String? = null
): Serializable {
  /**
   * JSON serialization
   */
  fun toJSONString(): String? {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperDeviceTimerCreateCommand::class.java)

    return jsonAdapter.toJson(this)
  }

  companion object {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private const val serialVersionUID: Long = 123

    /**
     * JSON deserialization
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperDeviceTimerCreateCommand? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperDeviceTimerCreateCommand::class.java)

      // An empty object {} decodes to both fields null.
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
