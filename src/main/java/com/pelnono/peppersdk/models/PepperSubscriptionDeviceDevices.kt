/*
 * Holds one device record from a subscription JSON payload and converts it to and from JSON text
 * using Moshi's reflective Kotlin adapter. Each property is bound to its JSON key by @Json and is
 * nullable with a null default, so absent keys decode to null instead of failing. fromJSONString
 * and toJSONString each build a fresh Moshi instance, so no state is shared between calls. The
 * class also implements java.io.Serializable.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSubscriptionDeviceDevices(
    @Json(name = "alerts") val alerts: String? = null,
    @Json(name = "audio") val audio: PepperSubscriptionDeviceAudio? = null,
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "deviceInfo") val deviceInfo: PepperSubscriptionDeviceDeviceInfo? = null,
    @Json(name = "device_type") val deviceType: String? = null,
    @Json(name = "firmware") val firmware: PepperSubscriptionDeviceFirmware? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "lte") val lte: Any? = null,
    @Json(name = "microphone") val microphone: PepperSubscriptionDeviceMicrophone? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "motion") val motion: PepperSubscriptionDeviceMotion? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pepperDeviceId") val pepperDeviceId: String? = null,
    @Json(name = "photo") val photo: Any? = null,
    @Json(name = "power") val power: PepperSubscriptionDevicePower? = null,
    @Json(name = "privacyMode") val privacyMode: Int? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "storage") val storage: PepperSubscriptionDeviceStorage? = null,
    @Json(name = "subscription") val subscription: PepperSubscriptionDeviceSubscription? = null,
    @Json(name = "video") val video: PepperSubscriptionDeviceVideo? = null,
    @Json(name = "wifi") val wifi: PepperSubscriptionDeviceWifi? = null
) : Serializable
{

    companion object
    {
        // Fixed version for Java serialization; changing it breaks reading instances serialized
        // earlier.
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceDevices?
        {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceDevices::class.java)
            // A literal JSON null returns null; malformed JSON throws JsonEncodingException, an
            // IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String
    {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSubscriptionDeviceDevices::class.java)
        // Moshi omits null properties from the output by default.
        return jsonAdapter.toJson(this)
    }
}
