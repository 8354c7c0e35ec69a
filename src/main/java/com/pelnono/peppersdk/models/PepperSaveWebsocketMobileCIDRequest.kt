/*
 * Wraps one required mobile_cid string and converts it to and from JSON with a Moshi adapter built
 * on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSaveWebsocketMobileCIDRequest (

  @Json(name = "mobile_cid") val mobileCid : String
)
: Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperSaveWebsocketMobileCIDRequest::class.java)
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperSaveWebsocketMobileCIDRequest? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperSaveWebsocketMobileCIDRequest::class.java)
      // Yields null only when the whole input is the JSON literal null; malformed text throws
      // IOException.
      return jsonAdapter.fromJson(jsonStr)
    }
  }
}
