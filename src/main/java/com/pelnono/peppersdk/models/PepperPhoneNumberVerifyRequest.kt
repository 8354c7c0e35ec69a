/*
 * Holds the brand, one-time code and phone number for a phone verification check and converts them
 * to and from JSON through Moshi's reflective Kotlin adapter. Each conversion builds its own Moshi
 * instance, so no setup or shared state is needed.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * 手机验证码验证请求
 */
data class PepperPhoneNumberVerifyRequest(

    @Json(name = "brand")
    val brand: String,

    @Json(name = "otp")
    val otp: String,

    @Json(name = "phoneNumber")
    val phoneNumber: String

) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * 从字符串中解析PepperPhoneNumberVerifyRequest
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPhoneNumberVerifyRequest? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperPhoneNumberVerifyRequest> =
                moshi.adapter(PepperPhoneNumberVerifyRequest::class.java)
            // Every property is required, so input missing any key throws instead of returning a
            // partial request, while the JSON literal null returns null.
            return jsonAdapter.fromJson(jsonStr)
        }

    }

    /**
     * PepperPhoneNumberVerifyRequest转字符串
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperPhoneNumberVerifyRequest> =
            moshi.adapter(PepperPhoneNumberVerifyRequest::class.java)
        return jsonAdapter.toJson(this)
    }

}
