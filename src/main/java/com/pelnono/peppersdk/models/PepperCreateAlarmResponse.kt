/*
 * Models the reply to an alarm creation: a nested alarm object, an expiration kept as raw text,
 * and a device id. Each conversion builds a Moshi adapter that also resolves the nested
 * PepperCreateAlarmResponseAlarm type by reflection, so the nested fields follow the same naming
 * and null rules.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
* Alarm response details.
*/
data class PepperCreateAlarmResponse (
   @Json(name  = "alarm")
   val alarm : PepperCreateAlarmResponseAlarm? = null,

   @Json(name  = "alarm_expiration")
   val alarmExpiration : String? = null,

   /**
    * Pepper assigned id of the device.
    */
   @Json(name  = "deviceId")
   val deviceId : String? = null
):Serializable {
   companion object {
      private const val serialVersionUID: Long = 123

      /**
       * Keys absent from the JSON become null. The expiration text is not parsed, so any format
       * passes through unchanged.
       */
      @Throws(IOException::class)
      fun fromJSONString(jsonStr: String): PepperCreateAlarmResponse? {
         val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
         val jsonAdapter:JsonAdapter<PepperCreateAlarmResponse> = moshi.adapter(PepperCreateAlarmResponse::class.java)
         return jsonAdapter.fromJson(jsonStr)
      }
   }

   /**
    * Null fields are dropped from the output, so an instance with every field null encodes as {}.
    */
   fun  toJSONString() : String {
      val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
      val jsonAdapter: JsonAdapter<PepperCreateAlarmResponse> = moshi.adapter(PepperCreateAlarmResponse::class.java)
      return jsonAdapter.toJson(this)
   }
}
