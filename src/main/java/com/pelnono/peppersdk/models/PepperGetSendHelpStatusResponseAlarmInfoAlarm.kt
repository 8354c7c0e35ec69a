/*
 * Holds one alarm record with four required string fields and converts it to and from JSON with
 * Moshi. KotlinJsonAdapterFactory maps each property by its @Json name. toJSONString and
 * fromJSONString each build a fresh Moshi instance per call, so no state is shared between calls.
 * equals and hashCode compare the same four fields in the same order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperGetSendHelpStatusResponseAlarmInfoAlarm(
  @Json(name = "alarmId") val alarmId: String,
  @Json(name = "created") val created: String,
  @Json(name = "lastUpdated") val lastUpdated: String,
  @Json(name = "status") val status: String,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val adapter = moshi.adapter(PepperGetSendHelpStatusResponseAlarmInfoAlarm::class.java)
    return adapter.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PepperGetSendHelpStatusResponseAlarmInfoAlarm) {
      return false
    }
    return alarmId == other.alarmId &&
      created == other.created &&
      lastUpdated == other.lastUpdated &&
      status == other.status
  }

  override fun hashCode(): Int {
    // Every field is non-null, so each one folds in directly with the 31 multiplier, with no null
    // guard needed.
    var result = alarmId.hashCode()
    result = 31 * result + created.hashCode()
    result = 31 * result + lastUpdated.hashCode()
    result = 31 * result + status.hashCode()
    return result
  }

  companion object {
    private const val serialVersionUID = 123L

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperGetSendHelpStatusResponseAlarmInfoAlarm? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(PepperGetSendHelpStatusResponseAlarmInfoAlarm::class.java)
      // The Kotlin reflective adapter rejects a JSON object that lacks any of the four required
      // keys, because none of them has a default.
      return adapter.fromJson(jsonStr)
    }
  }
}
