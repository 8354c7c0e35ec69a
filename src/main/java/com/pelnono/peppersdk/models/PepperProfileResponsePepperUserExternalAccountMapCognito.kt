/*
 * Carries a Cognito account's id and user name, read from the snake_case keys external_account_id
 * and external_user_name, and round-trips them through a Moshi adapter built anew on every call.
 */
package com.pelnono.peppersdk.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

/**
 * Kept from shrinking because KotlinJsonAdapterFactory finds the constructor and properties by
 * reflection at runtime.
 */
@Keep
data class PepperProfileResponsePepperUserExternalAccountMapCognito(
    @Json(name="external_account_id")
    val externalAccountId: String? = null,
    @Json(name="external_user_name")
    val externalUserName: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Missing keys leave the fields null, a JSON null literal yields null, and text that is
         * not valid JSON throws.
         */
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserExternalAccountMapCognito? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMapCognito::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
    /**
     * Null fields are dropped from the output, because serializeNulls is not enabled on this Moshi
     * instance.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMapCognito::class.java)
        return jsonAdapter.toJson(this)
    }
}
