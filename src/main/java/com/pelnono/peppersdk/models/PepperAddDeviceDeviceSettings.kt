package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * User defined settings for the device.
 */
data class PepperAddDeviceDeviceSettings(
        /**
         * The chime sound of the device.
         */
        @Json(name = "chimeSound")
        val chimeSound: String? = null,
        /**
         * Enable or disable debug logging for the device. 
         */
        @Json(name = "debugLogging")
        val debugLogging: Boolean? = null,
        /**
         * The name of the device to be set by the user.
         */
        @Json(name = "deviceName")
        val deviceName: String? = null,
        /**
         * Sets the state of Do Not Disturb.
         */
        @Json(name = "doNotDisturbState")
        val doNotDisturbState: Boolean? = null,
        /**
         * Flip the image being captured by the camera. 
         */
        @Json(name = "imageFlip")
        val imageFlip: Boolean? = null,
        /**
         * Sets the language of the device.
         */
        @Json(name = "language")
        val language: String? = null,
        /**
         * Defines the motion detection zone for the PIR sensor. 
         */
        @Json(name = "pirZone")
        val pirZone: Int? = null,
        /**
         * Defines the detection distance for the PIR sensor.
         */
        @Json(name = "pirZoneDistance")
        val pirZoneDistance: Int? = null,
        /**
         * Turns Privacy Mode on or off on the camera.
         */
        @Json(name = "privacyMode")
        val privacyMode: Boolean? = null,
        /**
         * The length of a recording.
         */
        @Json(name = "recordLength")
        val recordLength: Int? = null,
        /**
         * How long the siren stays on.
         */
        @Json(name = "sirenDuration")
        val sirenDuration: Int? = null,
        /**
         * The time zone of the device.
         */
        @Json(name = "timeZone")
        val timeZone: String? = null,
        /**
         * The quality in which videos will be recorded by the camera.
         */
        @Json(name = "videoImageQuality")
        val videoImageQuality: String? = null): Serializable {

    /**
     * Encodes the data object to a JSON string.
     */
    fun toJSONString(): String {
        // Every setting is nullable and defaults to null, so unset settings are dropped rather
        // than written as null. An instance with nothing set encodes as {}.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        val jsonAdapter = moshi.adapter<PepperAddDeviceDeviceSettings>(PepperAddDeviceDeviceSettings::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Must stay fixed for Java deserialization of stored instances, as in PepperAddDevice.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Returns an PepperAddDeviceDeviceSettings object from a JSON string.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddDeviceDeviceSettings? {
            // Moshi builds the adapter from the constructor, so absent keys take the default null
            // and unknown keys are skipped.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val jsonAdapter = moshi.adapter<PepperAddDeviceDeviceSettings>(PepperAddDeviceDeviceSettings::class.java)
            // A wrongly typed value, such as a string for pirZone, throws JsonDataException.
            // Malformed JSON throws an IOException. The result is null only for the JSON literal
            // null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
