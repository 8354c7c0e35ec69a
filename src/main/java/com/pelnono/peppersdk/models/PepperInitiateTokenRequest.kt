/*
 * Wraps an optional phone number as a request body and converts it to and from JSON through a
 * Moshi adapter built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperInitiateTokenRequest(
  @Json(name = "phoneNumber") val phoneNumber: String? = null,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val adapter = moshi.adapter(PepperInitiateTokenRequest::class.java)
    return adapter.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PepperInitiateTokenRequest) {
      return false
    }
    return phoneNumber == other.phoneNumber
  }

  override fun hashCode(): Int {
    // A null phoneNumber hashes to 0 through Kotlin's nullable hashCode extension. This matches
    // equals, where two nulls compare equal.
    return phoneNumber.hashCode()
  }

  companion object {
    private const val serialVersionUID = 123L

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperInitiateTokenRequest? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(PepperInitiateTokenRequest::class.java)
      // A JSON object without phoneNumber yields an instance with the default null rather than
      // failing, because the parameter has a default.
      return adapter.fromJson(jsonStr)
    }
  }
}
