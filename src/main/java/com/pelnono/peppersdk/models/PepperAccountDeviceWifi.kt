/*
 * Holds a device's Wi-Fi details as four optional strings and converts them to and from JSON with
 * Moshi. Each conversion builds its own Moshi instance with the reflective Kotlin adapter factory,
 * so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceWifi (
                       @Json(name = "local_ip") val localIp: String? = null,
                       @Json(name = "remote_ip") val remoteIp: String? = null,
                       @Json(name = "status") val status: String? = null,
                       @Json(name = "wifiNetworkName") val wifiNetworkName: String? = null): Serializable {

    /**
     * Get JSON object String representation
     * @return JSON String
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // Moshi leaves null properties out by default, so an instance with every field null
        // serializes to {}.
        return moshi.adapter(PepperAccountDeviceWifi::class.java).toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L
        /**
         * get PepperAccountDeviceWifi object representation of JSON string
         * @param jsonStr
         * @return PepperAccountDeviceWifi object, or null for a JSON null
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceWifi? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // The JSON literal null returns null, and malformed text throws instead of returning
            // null.
            return moshi.adapter(PepperAccountDeviceWifi::class.java).fromJson(jsonStr)
        }
    }
}
