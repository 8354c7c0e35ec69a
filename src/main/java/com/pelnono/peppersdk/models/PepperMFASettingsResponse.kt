/*
 * Pairs the site-wide and per-user MFA settings in one response and maps it to and from JSON
 * through Moshi, whose reflective Kotlin adapter also handles both nested objects.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

/**
 * Both properties are non-null with no default, so parsing JSON that lacks either key or sets it
 * to null throws JsonDataException instead of returning an object.
 */
data class PepperMFASettingsResponse(
    @Json(name = "siteSettings") val siteSettings: PepperMFASettingsResponseSiteSettings,
    @Json(name = "userSettings") val userSettings: PepperMFASettingsResponseUserSettings
) : Serializable {

    companion object {

        private const val serialVersionUID = 123L

        fun fromJSONString(jsonStr: String): PepperMFASettingsResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperMFASettingsResponse> = moshi.adapter(PepperMFASettingsResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperMFASettingsResponse> = moshi.adapter(PepperMFASettingsResponse::class.java)
        return jsonAdapter.toJson(this)
    }

}
