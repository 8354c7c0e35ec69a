/*
 * Carries a LoginRadius account's id and user name under the same snake_case keys as the Cognito
 * entry, and converts to and from JSON through a reflection-based Moshi adapter built per call.
 */
package com.pelnono.peppersdk.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

/**
 * Kept from shrinking because the Moshi reflection adapter needs the constructor and property
 * names at runtime.
 */
@Keep
data class PepperProfileResponsePepperUserExternalAccountMapLoginRadius(
    @Json(name="external_account_id")
    val externalAccountId: String? = null,
    @Json(name="external_user_name")
    val externalUserName: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Absent keys stay null, a JSON null literal returns null, and malformed input throws
         * instead of returning null.
         */
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserExternalAccountMapLoginRadius? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMapLoginRadius::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
    /**
     * Properties that are null are not written, since serializeNulls is not enabled here.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMapLoginRadius::class.java)
        return jsonAdapter.toJson(this)
    }
}
