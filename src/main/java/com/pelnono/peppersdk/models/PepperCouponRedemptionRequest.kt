/*
 * Carries a coupon code and an optional currency, and converts them to and from JSON through
 * Moshi's Kotlin reflection adapter, which maps the coupon_code key to couponCode. Both directions
 * build their own adapter on each call and keep no shared state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCouponRedemptionRequest(
    @Json(name = "coupon_code") val couponCode: String,
    @Json(name = "currency") val currency: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCouponRedemptionRequest? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter =
                moshi.adapter<PepperCouponRedemptionRequest>(PepperCouponRedemptionRequest::class.java)

            // Throws if coupon_code is missing or null, since couponCode has no default, while an
            // absent currency simply stays null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter =
            moshi.adapter<PepperCouponRedemptionRequest>(PepperCouponRedemptionRequest::class.java)

        return jsonAdapter.toJson(this)
    }
}
