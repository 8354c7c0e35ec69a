/*
 * Wraps a required list of PepperLocationModel items and converts it to and from JSON with a Moshi
 * adapter built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperListLocationsResponse(
  @Json(name = "locations") val locations: List<PepperLocationModel>,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val adapter = moshi.adapter(PepperListLocationsResponse::class.java)
    return adapter.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PepperListLocationsResponse) {
      return false
    }
    // List equality is element-wise and ordered, so the same locations in a different order are
    // not equal.
    return locations == other.locations
  }

  override fun hashCode(): Int {
    // Delegates to List.hashCode, which folds each element's hash in order, so it stays consistent
    // with the ordered equals.
    return locations.hashCode()
  }

  companion object {
    private const val serialVersionUID = 123L

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperListLocationsResponse? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(PepperListLocationsResponse::class.java)
      // A JSON object missing locations makes the adapter throw, because the property is non-null
      // with no default. An empty array gives an empty list.
      return adapter.fromJson(jsonStr)
    }
  }
}
