/*
 * Holds the result of a coupon redemption and converts it to and from JSON through Moshi's Kotlin
 * reflection adapter. Every field is nullable and defaults to null, so any subset of keys parses.
 * The @Json names map snake_case keys such as coupon_redemption_id onto the properties, and each
 * conversion builds its own Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCouponRedemptionResponse(
    @Json(name = "coupon_code") val couponCode: String? = null,
    @Json(name = "coupon_id") val couponId: String? = null,
    @Json(name = "coupon_redemption_id") val couponRedemptionId: String? = null,
    @Json(name = "discount_type") val discountType: String? = null,
    @Json(name = "discounted_amount") val discountedAmount: Int? = null,
    @Json(name = "subscription_id") val subscriptionId: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCouponRedemptionResponse? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter =
                moshi.adapter<PepperCouponRedemptionResponse>(PepperCouponRedemptionResponse::class.java)

            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter =
            moshi.adapter<PepperCouponRedemptionResponse>(PepperCouponRedemptionResponse::class.java)

        // Properties left null are omitted from the output rather than written as null.
        return jsonAdapter.toJson(this)
    }
}
