/*
 * Carries device settings whose properties are all nullable with a null default, so a request can
 * hold any subset of them. It converts to and from JSON with Moshi in the same way as the device
 * model that nests it, creating a new reflective adapter on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperRegisterProviderDeviceDeviceSettings(
    @Json(name = "chimeSound")
    val chimeSound: String? = null,

    @Json(name = "debugLogging")
    val debugLogging: Boolean? = null,

    @Json(name = "deviceName")
    val deviceName: String? = null,

    @Json(name = "doNotDisturbState")
    val doNotDisturbState: Boolean? = null,

    @Json(name = "imageFlip")
    val imageFlip: Int? = null,

    @Json(name = "language")
    val language: String? = null,

    @Json(name = "pirZone")
    val pirZone: Int? = null,

    @Json(name = "pirZoneDistance")
    val pirZoneDistance: Int? = null,

    @Json(name = "privacyMode")
    val privacyMode: Boolean? = null,

    @Json(name = "recordLength")
    val recordLength: Int? = null,

    @Json(name = "sirenDuration")
    val sirenDuration: Int? = null,

    @Json(name = "timeZone")
    val timeZone: String? = null,

    @Json(name = "videoImageQuality")
    val videoImageQuality: String? = null
) : Serializable {

    fun toJSONString(): String? {
        // KotlinJsonAdapterFactory makes Moshi build the object through the Kotlin constructor, so
        // keys absent from the JSON take their null defaults.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperRegisterProviderDeviceDeviceSettings> = moshi.adapter(PepperRegisterProviderDeviceDeviceSettings::class.java)
        // Settings left null are dropped from the JSON rather than written as null.
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRegisterProviderDeviceDeviceSettings? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperRegisterProviderDeviceDeviceSettings> = moshi.adapter(PepperRegisterProviderDeviceDeviceSettings::class.java)
            // Malformed JSON raises an IOException, and a value of the wrong type, such as a
            // string for recordLength, raises JsonDataException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
