/*
 * Models a device's activity settings as a Serializable data class whose nullable fields map onto
 * snake_case or hyphenated JSON keys through Moshi @Json names. fromJSONString and toJSONString
 * each build a new Moshi with the Kotlin reflection adapter and convert between this class and
 * JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Every field defaults to null, so any subset of keys parses; an absent key and an explicit JSON
 * null both leave the field null.
 */
data class PepperAccountActivitySettings(
    @Json(name = "doorbell_pic")
    val doorbellPic: String? = null,
    @Json(name = "doorbell_ring_exist")
    val doorbellRingExist: Int? = null,
    @Json(name = "doorcontact_state")
    val doorcontactState: String? = null,
    @Json(name = "feed_num")
    val feedNum: Int? = null,
    @Json(name = "feed_report")
    val feedReport: Int? = null,
    @Json(name = "feed_state")
    val feedState: FeedState? = null,
    @Json(name = "floodlight_switch")
    val floodlightSwitch: Boolean? = null,
    @Json(name = "led_switch")
    val ledSwitch: Boolean? = null,
    @Json(name = "movement_detect_pic")
    val movementDetectPic: String? = null,
    @Json(name = "powerStateOn")
    val powerStateOn: Int? = null,
    @Json(name = "powerStateOn-1")
    val powerStateOn1: Int? = null,
    @Json(name = "powerStateOn-2")
    val powerStateOn2: Int? = null,
    @Json(name = "powerStateOn-3")
    val powerStateOn3: Int? = null,
    @Json(name = "powerStateOn-4")
    val powerStateOn4: Int? = null,
    @Json(name = "powerStateOn-5")
    val powerStateOn5: Int? = null,
    @Json(name = "siren_switch")
    val sirenSwitch: Boolean? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "switch")
    val switch: Boolean? = null,
    @Json(name = "switch_1")
    val switch1: Boolean? = null,
    @Json(name = "switch_2")
    val switch2: Boolean? = null,
    @Json(name = "switch_3")
    val switch3: Boolean? = null,
    @Json(name = "switch_4")
    val switch4: Boolean? = null,
    @Json(name = "switch_5")
    val switch5: Boolean? = null,
    @Json(name = "switch_6")
    val switch6: Boolean? = null,
    @Json(name = "switch_led")
    val switchLed: Boolean? = null,
    @Json(name = "switch_led_1")
    val switchLed1: Boolean? = null,
    @Json(name = "switch_spray")
    val switchSpray: Boolean? = null,
    @Json(name = "switch_usb1")
    val switchUsb1: Boolean? = null,
    @Json(name = "uv")
    val uv: Boolean? = null
): Serializable {

    companion object {
        /**
         * Fixed id for Java serialization; changing it makes earlier serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = 123L

        /**
         * Malformed JSON surfaces as an IOException, while a value of the wrong type raises
         * Moshi's unchecked JsonDataException; the result is null when the input is the JSON
         * literal null.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountActivitySettings? {
            // KotlinJsonAdapterFactory lets Moshi apply the constructor defaults and the @Json
            // names on constructor parameters.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(PepperAccountActivitySettings::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(PepperAccountActivitySettings::class.java)
        // Moshi skips null properties by default, so unset fields are left out of the output.
        return adapter.toJson(this)
    }

    // Moshi maps the enum by its @Json names, not by value; an unrecognised feed_state string
    // makes parsing fail.
    enum class FeedState(val value: String) {
        @Json(name = "standby")
        standby("standby"),
        @Json(name = "feeding")
        feeding("feeding"),
        @Json(name = "done")
        done("done")
    }
}
