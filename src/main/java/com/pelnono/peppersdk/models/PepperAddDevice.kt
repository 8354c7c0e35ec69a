package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A device to add, with optional settings.
 */
data class PepperAddDevice(
        /**
         * The unique ID of the device.
         */
        @Json(name = "deviceId")
        val deviceId: String,
        @Json(name = "deviceSettings")
        val deviceSettings: PepperAddDeviceDeviceSettings? = null): Serializable {

    /**
     * Encodes the data object to a JSON string.
     */
    fun toJSONString(): String {
        // The reflection adapter writes the @Json names. Null properties are left out of the
        // output because Moshi does not write nulls by default, so a missing deviceSettings
        // produces no key.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        val jsonAdapter = moshi.adapter<PepperAddDevice>(PepperAddDevice::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Java serialization checks this value. Changing it makes instances serialized earlier
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Returns an PepperAddDevice object from a JSON string.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddDevice? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val jsonAdapter = moshi.adapter<PepperAddDevice>(PepperAddDevice::class.java)
            // Returns null only for the JSON literal null. A missing or null deviceId throws
            // JsonDataException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
