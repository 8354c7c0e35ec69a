/*
 * Describes a location to create under an account, with an optional address and display name. It
 * maps to and from JSON using a Moshi reflection adapter that is built anew on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * accountId is non-null and has no default, so decoding JSON that lacks it or sets it to null
 * throws a JsonDataException instead of returning an instance.
 */
data class PepperCreateLocationRequest (
   @Json(name  = "accountId")
   val accountId : String,

   @Json(name  = "address")
   val address : PepperAddressModel? = null,

   /**
    * A human friendly name that will be used as identification.
    */
   @Json(name  = "name")
   val name : String? = null
):Serializable {
   companion object {
      private const val serialVersionUID: Long = 123

      /**
       * A missing name or address becomes null. The method returns null only for the JSON literal
       * null.
       */
      @Throws(IOException::class)
      fun fromJSONString(jsonStr: String): PepperCreateLocationRequest? {
         val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
         val jsonAdapter:JsonAdapter<PepperCreateLocationRequest> = moshi.adapter(PepperCreateLocationRequest::class.java)
         return jsonAdapter.fromJson(jsonStr)
      }
   }

   fun  toJSONString() : String {
      val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
      val jsonAdapter: JsonAdapter<PepperCreateLocationRequest> = moshi.adapter(PepperCreateLocationRequest::class.java)
      return jsonAdapter.toJson(this)
   }
}
