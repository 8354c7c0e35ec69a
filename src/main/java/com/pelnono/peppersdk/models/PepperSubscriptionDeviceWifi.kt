/*
 * Converts a device Wi-Fi status JSON object, holding local and remote IP, status and network
 * name, to an immutable value and back through Moshi. All four fields are nullable and default to
 * null, so partial input still parses.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

data class PepperSubscriptionDeviceWifi (
    @Json(name = "local_ip") val localIp: String? = null,
    @Json(name = "remote_ip") val remoteIp: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "wifiNetworkName") val wifiNetworkName: String? = null
) : java.io.Serializable {

    companion object {
        /**
         * Java serialization checks this value when reading, so changing it makes previously
         * serialized instances unreadable.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceWifi? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceWifi> =
                moshi.adapter(PepperSubscriptionDeviceWifi::class.java)
            // KotlinJsonAdapterFactory fills fields through the primary constructor and uses the
            // null defaults for missing keys.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceWifi> =
            moshi.adapter(PepperSubscriptionDeviceWifi::class.java)
        return jsonAdapter.toJson(this)
    }

}
