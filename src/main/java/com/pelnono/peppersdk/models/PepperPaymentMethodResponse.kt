/*
 * Describes a stored payment card, with billing details nested as their own model. Fields take
 * snake_case JSON names such as exp_month and last4 through @Json, and Moshi's reflective Kotlin
 * adapter converts the whole tree in one pass.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperPaymentMethodResponse (
    @Json(name = "billing_details")
    val billingDetails : PepperPaymentMethodResponseBillingDetails? = null,
    @Json(name = "brand")
    val brand : String? = null,
    @Json(name = "country")
    val country : String? = null,
    @Json(name = "exp_month")
    val expMonth : Int? = null,
    @Json(name = "exp_year")
    val expYear : Int? = null,
    @Json(name = "id")
    val id : String? = null,
    @Json(name = "last4")
    val last4 : String? = null
) : Serializable {
    fun toJSONString() : String{
        // Moshi omits null properties by default, so an instance with every field null serializes
        // to {}.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperPaymentMethodResponse::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPaymentMethodResponse? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PepperPaymentMethodResponse::class.java).fromJson(jsonStr)
        }
    }
}
