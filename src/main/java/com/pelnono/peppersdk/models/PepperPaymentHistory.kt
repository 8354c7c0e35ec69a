/*
 * Models one payment record whose method and status are closed enums mapped from snake_case JSON
 * strings. Moshi's reflective Kotlin adapter handles the record, and its built-in enum adapter
 * handles the two nested enums through their @Json names.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperPaymentHistory (
    @Json(name = "cardType")
    val cardType : String? = null,
    @Json(name = "currency")
    val currency : String? = null,
    @Json(name = "invoiceId")
    val invoiceId : String? = null,
    @Json(name = "paymentMethod")
    val paymentMethod : PaymentMethod? = null,
    @Json(name = "status")
    val status : Status? = null
) : Serializable {
    fun toJSONString() : String{
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperPaymentHistory::class.java).toJson(this)
    }

    enum class PaymentMethod(val value: String) {
        @Json(name = "credit_card") creditCard("credit_card"),
        @Json(name = "paypal") paypal("paypal"),
        @Json(name = "check") check("check"),
        @Json(name = "wire_transfer") wireTransfer("wire_transfer"),
        @Json(name = "money_order") moneyOrder("money_order")
    }

    enum class Status(val value: String) {
        @Json(name = "pending") pending("pending"),
        @Json(name = "paid") paid("paid"),
        @Json(name = "failed") failed("failed"),
        @Json(name = "past_due") pastDue("past_due")
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPaymentHistory? {
            // An unrecognised paymentMethod or status string makes Moshi throw JsonDataException
            // instead of yielding null.
            return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PepperPaymentHistory::class.java).fromJson(jsonStr)
        }
    }
}
