/*
 * Holds one device record from a Pepper account as a data class whose nullable properties map onto
 * JSON keys through Moshi @Json names. JSON text comes in through fromJSONString and goes back out
 * through toJSONString. Each call builds its own reflection-based Moshi instance, so the two
 * methods share no state and need no call order. Nested objects use sibling model types, and the
 * power source is limited to a three-value enum.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDevice (
    @Json(name = "alerts") val alerts: PepperAccountDeviceAlerts? = null,
    @Json(name = "audio") val audio: PepperAccountDeviceAudio? = null,
    @Json(name = "battery") val battery: PepperAccountDeviceBattery? = null,
    @Json(name = "batteryLevel") val batteryLevel: Int? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "debug") val debug: Boolean? = null,
    @Json(name = "deviceAwake") val deviceAwake: Int? = null,
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "deviceInfo") val deviceInfo: PepperAccountDeviceDeviceInfo? = null,
    @Json(name = "device_type") val deviceType: String? = null,
    @Json(name = "doNotDisturbState") val doNotDisturbState: Boolean? = null,
    @Json(name = "energy") val energy: PepperAccountDeviceEnergy? = null,
    @Json(name = "firmware") val firmware: PepperAccountDeviceFirmware? = null,
    @Json(name = "garage") val garage: PepperAccountDeviceGarage? = null,
    @Json(name = "humidity") val humidity: PepperAccountDeviceHumidity? = null,
    @Json(name = "indicatorLight") val indicatorLight: Int? = null,
    @Json(name = "ipAddress") val ipAddress: String? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "lastPairedAt") val lastPairedAt: String? = null,
    @Json(name = "lastUsedBridge") val lastUsedBridge: String? = null,
    @Json(name = "light") val light: PepperAccountDeviceLight? = null,
    @Json(name = "linked") val linked: List<PepperAccountDeviceLinked>? = null,
    @Json(name = "lowPowerThreshold") val lowPowerThreshold: Int? = null,
    @Json(name = "measure") val measure: PepperAccountDeviceMeasure? = null,
    @Json(name = "mist") val mist: PepperAccountDeviceMist? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "motion") val motion: PepperAccountDeviceMotion? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pepperDeviceId") val pepperDeviceId: String? = null,
    @Json(name = "pepperDevice_ObjectId") val pepperDeviceObjectId: String? = null,
    @Json(name = "petFeeder") val petFeeder: PepperAccountDevicePetFeeder? = null,
    @Json(name = "pirSensors") val pirSensors: PepperAccountDevicePirSensors? = null,
    @Json(name = "powerSource") val powerSource: PowerSource? = null,
    @Json(name = "powerStateOn") val powerStateOn: Int? = null,
    @Json(name = "power_relay_status") val powerRelayStatus: String? = null,
    @Json(name = "privacyMode") val privacyMode: Int? = null,
    @Json(name = "product_name") val productName: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "sensor") val sensor: PepperAccountDeviceSensor? = null,
    @Json(name = "sensorTasks") val sensorTasks: PepperAccountDeviceSensorTasks? = null,
    @Json(name = "siren") val siren: PepperAccountDeviceSiren? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "storage") val storage: PepperAccountDeviceStorage? = null,
    @Json(name = "subscription") val subscription: PepperAccountDeviceSubscription? = null,
    @Json(name = "switches") val switches: List<PepperAccountDeviceSwitches>? = null,
    @Json(name = "timeZone") val timeZone: String? = null,
    @Json(name = "timers") val timers: List<PepperAccountDeviceTimers>? = null,
    @Json(name = "video") val video: PepperAccountDeviceVideo? = null,
    @Json(name = "voice") val voice: PepperAccountDeviceVoice? = null,
    @Json(name = "waterLeak") val waterLeak: PepperAccountDeviceWaterLeak? = null,
    @Json(name = "wifi") val wifi: PepperAccountDeviceWifi? = null
) : Serializable {
    // Moshi matches this enum by its @Json names, so the power source is written to JSON as the
    // string "0", "1" or "2". The value property only gives Kotlin callers the same number, and
    // any other name makes decoding fail.
    enum class PowerSource(val value: Int) {
        @Json(name = "0") _0(0),

        @Json(name = "1") _1(1),

        @Json(name = "2") _2(2);
    }

    // Moshi leaves out null properties by default, so a device with only name set serializes to an
    // object holding just that key.
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val adapter: JsonAdapter<PepperAccountDevice> = moshi.adapter(PepperAccountDevice::class.java)
        return adapter.toJson(this)
    }

    companion object {
        /**
         * A companion const becomes a static field of the outer class, which is where Java
         * serialization looks for it; changing 123 makes copies serialized earlier unreadable.
         */
        private const val serialVersionUID = 123L;
        /**
         * Returns null only when the text is the JSON literal null. Malformed text, trailing
         * content or a value of the wrong type throws an IOException subclass instead.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDevice? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAccountDevice> = moshi.adapter(PepperAccountDevice::class.java)
            return adapter.fromJson(jsonStr)
        }
    }
}
