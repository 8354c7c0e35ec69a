/*
 * Carries which emergency services are requested as four optional flags and converts them to and
 * from JSON with Moshi's reflection-based Kotlin adapter. Each conversion builds its own Moshi
 * instance, so the two methods share no state and can be called in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
* Requested services.
*/
data class PepperCreateAlarmRequestServices (
   @Json(name  = "fire")
   val fire : Boolean? = null,

   @Json(name  = "medical")
   val medical : Boolean? = null,

   @Json(name  = "other")
   val other : Boolean? = null,

   @Json(name  = "police")
   val police : Boolean? = null
):Serializable {
   companion object {
      private const val serialVersionUID: Long = 123

      /**
       * A key missing from the JSON leaves its flag null rather than false. Malformed JSON raises
       * an exception, and a null result comes only from the JSON literal null.
       */
      @Throws(IOException::class)
      fun fromJSONString(jsonStr: String): PepperCreateAlarmRequestServices? {
         val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
         val jsonAdapter:JsonAdapter<PepperCreateAlarmRequestServices> = moshi.adapter(PepperCreateAlarmRequestServices::class.java)
         return jsonAdapter.fromJson(jsonStr)
      }
   }

   /**
    * Moshi leaves out null properties by default, so an instance with only fire = true encodes as
    * {"fire":true}.
    */
   fun  toJSONString() : String {
      val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
      val jsonAdapter: JsonAdapter<PepperCreateAlarmRequestServices> = moshi.adapter(PepperCreateAlarmRequestServices::class.java)
      return jsonAdapter.toJson(this)
   }
}
