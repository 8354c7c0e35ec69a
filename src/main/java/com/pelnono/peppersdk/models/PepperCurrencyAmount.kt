/*
 * Pairs an integer amount with a currency enum and converts the pair to and from JSON through a
 * Moshi adapter built for each call. Both fields are required, and the decoder accepts only the
 * codes listed in Currency.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

/**
 * Currency and amount information.
 */
data class PepperCurrencyAmount (
  @Json(name  = "amount")
  val amount : Int,

  @Json(name  = "currency")
  val currency : Currency
):Serializable {
  companion object {
    private const val serialVersionUID: Long = 123

    /**
     * {"amount":500,"currency":"USD"} decodes to amount 500 and Currency.uSD. A missing field, a
     * code such as "EUR", or an amount that is not a whole number within Int range throws a
     * JsonDataException.
     */
    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperCurrencyAmount? {
      val moshi =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
      val jsonAdapter: JsonAdapter<PepperCurrencyAmount> = moshi.adapter(PepperCurrencyAmount::class.java)
      return jsonAdapter.fromJson(jsonStr)
    }
  }

  fun  toJSONString() : String {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val jsonAdapter: JsonAdapter<PepperCurrencyAmount> = moshi.adapter(PepperCurrencyAmount::class.java)
    return jsonAdapter.toJson(this)
  }

  /**
   * The ISO Three Letter Currency Code.
   *
   * Values: uSD
   */
  enum class Currency(val value: String) {
    @Json(name  = "USD")uSD("USD")
  }
}
