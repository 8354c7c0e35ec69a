/*
 * Carries two site flags saying whether email and SMS MFA are enabled, and converts them to and
 * from JSON with a Moshi adapter built afresh on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperMFASettingsResponseSiteSettings(
    @Json(name = "emailMFAEnabled") val emailMFAEnabled: Boolean? = null,
    @Json(name = "smsMFAEnabled") val smsMFAEnabled: Boolean?= null
) : Serializable {

    companion object {

        private const val serialVersionUID = 123L

        /**
         * Returns null only when the input is the JSON literal null; malformed JSON throws
         * instead, and absent flags stay null.
         */
        fun fromJSONString(jsonStr: String): PepperMFASettingsResponseSiteSettings? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperMFASettingsResponseSiteSettings> = moshi.adapter(PepperMFASettingsResponseSiteSettings::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperMFASettingsResponseSiteSettings> = moshi.adapter(PepperMFASettingsResponseSiteSettings::class.java)
        return jsonAdapter.toJson(this)
    }
}
