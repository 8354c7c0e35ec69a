/*
 * Models one account activity record and converts it to and from JSON with Moshi's
 * reflection-based Kotlin adapter. Parsing goes through the companion's fromJSONString and writing
 * goes through toJSONString. Each of these builds its own Moshi instance on every call, so the two
 * share no adapter state. The nested Type enum holds the wire spelling of the activity kind, which
 * Moshi reads from the @Json annotation on each constant. Instances are also java.io.Serializable,
 * so they can be passed through Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperAccountActivityV2Docs(
    @Json(name="settings")
    val settings: PepperAccountActivityV2Settings? = null,
    @Json(name="mediaUrl")
    val mediaUrl: String? = null,
    @Json(name="created")
    val created: String? = null,
    @Json(name="type")
    val type: Type? = null,
    @Json(name="deviceId")
    val deviceId: String? = null,
    @Json(name="detectionNames")
    val detectionNames: List<String>? = null,
    @Json(name="account_id")
    val accountId: String? = null,
    @Json(name="sub_type")
    val subType: String? = null,
    @Json(name="provider")
    val provider: String? = null,
    @Json(name="facesDetected")
    val facesDetected: List<String>? = null,
    @Json(name="id")
    val id: String? = null,
    @Json(name="thumbnailUrl")
    val thumbnailUrl: String? = null
) : Serializable {

    enum class Type(val value: String) {


        @Json(name = "motion")
        motion("motion"),

        @Json(name = "recording")
        recording("recording"),

        @Json(name = "photo")
        photo("photo"),

        @Json(name = "audio")
        audio("audio"),

        @Json(name = "chime_answered")
        chimeAnswered("chime_answered"),

        @Json(name = "chime")
        chime("chime"),

        @Json(name = "power_on_manual")
        powerOnManual("power_on_manual"),

        @Json(name = "power_on_scheduled")
        powerOnScheduled("power_on_scheduled"),

        @Json(name = "power_off_manual")
        powerOffManual("power_off_manual"),

        @Json(name = "power_off_scheduled")
        powerOffScheduled("power_off_scheduled"),

        @Json(name = "switch_on_manual")
        switchOnManual("switch_on_manual"),

        @Json(name = "switch_on_scheduled")
        switchOnScheduled("switch_on_scheduled"),

        @Json(name = "switch_off_manual")
        switchOffManual("switch_off_manual"),

        @Json(name = "switch_off_scheduled")
        switchOffScheduled("switch_off_scheduled"),

        @Json(name = "outlet_on_manual")
        outletOnManual("outlet_on_manual"),

        @Json(name = "outlet_on_scheduled")
        outletOnScheduled("outlet_on_scheduled"),

        @Json(name = "outlet_off_manual")
        outletOffManual("outlet_off_manual"),

        @Json(name = "outlet_off_scheduled")
        outletOffScheduled("outlet_off_scheduled"),

        @Json(name = "light_on")
        lightOn("light_on"),

        @Json(name = "light_off")
        lightOff("light_off"),

        @Json(name = "light_on_manual")
        lightOnManual("light_on_manual"),

        @Json(name = "light_off_manual")
        lightOffManual("light_off_manual"),

        @Json(name = "light_on_scheduled")
        lightOnScheduled("light_on_scheduled"),

        @Json(name = "light_off_scheduled")
        lightOffScheduled("light_off_scheduled"),

        @Json(name = "spotlight_on")
        spotlightOn("spotlight_on"),

        @Json(name = "spotlight_off")
        spotlightOff("spotlight_off"),

        @Json(name = "send_help")
        sendHelp("send_help"),

        @Json(name = "manual_picture")
        manualPicture("manual_picture"),

        @Json(name = "manual_video")
        manualVideo("manual_video"),

        @Json(name = "person")
        person("person"),

        @Json(name = "vehicle")
        vehicle("vehicle"),

        @Json(name = "animal")
        animal("animal"),

        @Json(name = "siren_on")
        sirenOn("siren_on"),

        @Json(name = "siren_off")
        sirenOff("siren_off"),

        @Json(name = "powerStateOff")
        powerStateOff("powerStateOff"),

        @Json(name = "powerStateOn")
        powerStateOn("powerStateOn"),

        @Json(name = "reboot")
        reboot("reboot"),

        @Json(name = "garagedoor1")
        garagedoor1("garagedoor1"),

        @Json(name = "upgrade_successful")
        upgradeSuccessful("upgrade_successful"),

        @Json(name = "sdcard_upload")
        sdcardUpload("sdcard_upload"),

        @Json(name = "upgrading")
        upgrading("upgrading"),

        @Json(name = "schedule_executed")
        scheduleExecuted("schedule_executed"),

        @Json(name = "reset")
        reset("reset"),

        @Json(name = "connected")
        connected("connected"),

        @Json(name = "disconnect")
        disconnect("disconnect"),

        @Json(name = "battery")
        battery("battery"),

        @Json(name = "device_open")
        deviceOpen("device_open"),

        @Json(name = "device_close")
        deviceClose("device_close"),

        @Json(name = "sensor_alert")
        sensorAlert("sensor_alert"),

        @Json(name = "switch_on")
        switchOn("switch_on"),

        @Json(name = "switch_off")
        switchOff("switch_off"),

        @Json(name = "chime_dnd_on")
        chimeDndOn("chime_dnd_on"),

        @Json(name = "chime_dnd_off")
        chimeDndOff("chime_dnd_off"),

        @Json(name = "meal_plan")
        mealPlan("meal_plan"),

        @Json(name = "refurbish")
        refurbish("refurbish"),


    }

    companion object {
        /**
         * This is a fixed version id for Java serialization. Changing it makes instances
         * serialized earlier fail to deserialize with an InvalidClassException.
         */
        private const val serialVersionUID = 123L

        /**
         * Returns null when the input is the JSON literal null. Malformed JSON, or a value of the
         * wrong type, throws from Moshi instead of returning null.
         */
        fun fromJSONString(
            jsonStr: String
        ): PepperAccountActivityV2Docs? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperAccountActivityV2Docs::class.java).fromJson(jsonStr)
        }

    }
    /**
     * By default Moshi leaves out properties whose value is null, so an instance built with only
     * id set writes just {"id":"..."} and nothing else.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperAccountActivityV2Docs::class.java).toJson(this)
    }
}
