/*
 * Holds a profile's optional Cognito and LoginRadius account entries under the JSON keys cognito
 * and loginRadius, and converts the whole tree to and from JSON with a reflection-based Moshi
 * adapter.
 */
package com.pelnono.peppersdk.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

@Keep
data class PepperProfileResponsePepperUserExternalAccountMap(
    @Json(name="cognito")
    val cognito: PepperProfileResponsePepperUserExternalAccountMapCognito? = null,
    @Json(name="loginRadius")
    val loginRadius: PepperProfileResponsePepperUserExternalAccountMapLoginRadius? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Builds a fresh Moshi instance on each call; absent keys keep their null defaults, a JSON
         * null literal returns null, and malformed text throws.
         */
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserExternalAccountMap? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMap::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
    /**
     * Null properties are left out, since serializeNulls is not enabled, so an empty instance
     * writes {}.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperProfileResponsePepperUserExternalAccountMap::class.java)
        return jsonAdapter.toJson(this)
    }
}
