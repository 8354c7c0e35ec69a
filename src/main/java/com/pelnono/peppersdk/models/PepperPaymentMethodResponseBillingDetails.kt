/*
 * Holds the contact part of a payment method's billing details and passes the address to a further
 * nested model. It is embedded in PepperPaymentMethodResponse and can also be parsed on its own
 * through its companion.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperPaymentMethodResponseBillingDetails (
    @Json(name = "address")
    val address : PepperPaymentMethodResponseBillingDetailsAddress? = null,
    @Json(name = "email")
    val email : String? = null,
    @Json(name = "name")
    val name : String? = null,
    @Json(name = "phone")
    val phone : String? = null
) : Serializable {
    fun toJSONString() : String{
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperPaymentMethodResponseBillingDetails::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPaymentMethodResponseBillingDetails? {
            // Absent keys fall back to the null defaults, so an input of {} yields an instance
            // with every field null, and malformed JSON throws IOException.
            return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PepperPaymentMethodResponseBillingDetails::class.java).fromJson(jsonStr)
        }
    }
}
