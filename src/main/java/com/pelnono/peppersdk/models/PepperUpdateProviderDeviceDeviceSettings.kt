/*
 * Represents a set of device settings as a data class whose properties are all nullable and
 * default to null, and converts it to and from JSON with Moshi's reflection-based Kotlin adapter.
 * Because every field is optional, a partial JSON object or a partly filled instance is valid. The
 * @Json names tie each property to its exact JSON key. Each conversion method builds its own Moshi
 * instance and shares no state, so they can be called in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateProviderDeviceDeviceSettings (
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

    @Json(name = "imageMotion")
    val imageMotion: String? = null,

    @Json(name = "imageMotionGrid")
    val imageMotionGrid: Int? = null,

    @Json(name = "language")
    val language: String? = null,

    @Json(name = "online")
    val online: Boolean? = null,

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
): Serializable {
    /**
     * Moshi skips null properties by default, so only the settings that were set appear in the
     * output.
     */
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperUpdateProviderDeviceDeviceSettings> =
            moshi.adapter(PepperUpdateProviderDeviceDeviceSettings::class.java)
        return adapter.toJson(this)
    }

    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateProviderDeviceDeviceSettings? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperUpdateProviderDeviceDeviceSettings> =
                moshi.adapter(PepperUpdateProviderDeviceDeviceSettings::class.java)
            // Yields null when jsonStr is the JSON literal null, and malformed JSON throws instead
            // of returning.
            return adapter.fromJson(jsonStr)
        }
    }
}
