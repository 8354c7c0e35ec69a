/*
 * Holds a set of optional device settings as one Moshi-mapped data class, where each property
 * reads or writes the JSON key given in its @Json annotation. Every property defaults to null, so
 * a key missing from the input leaves that property null. Both conversion methods build a
 * reflection-based Moshi adapter on each call, and the class can also go through Java
 * serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountActivityV2Settings(
    @Json(name = "switch_5")
    val switch5: Boolean? = null,

    @Json(name = "switch_6")
    val switch6: Boolean? = null,

    @Json(name = "switch_3")
    val switch3: Boolean? = null,

    @Json(name = "switch_4")
    val switch4: Boolean? = null,

    @Json(name = "powerStateOn-4")
    val powerStateOn4: Int? = null,

    @Json(name = "powerStateOn-5")
    val powerStateOn5: Int? = null,

    @Json(name = "powerStateOn-2")
    val powerStateOn2: Int? = null,

    @Json(name = "powerStateOn-3")
    val powerStateOn3: Int? = null,

    @Json(name = "switch_1")
    val switch1: Boolean? = null,

    @Json(name = "switch_2")
    val switch2: Boolean? = null,

    @Json(name = "switch")
    val `switch`: Boolean? = null,

    @Json(name = "switch_led")
    val switchLed: Boolean? = null,

    @Json(name = "siren_switch")
    val sirenSwitch: Boolean? = null,

    @Json(name = "powerStateOn-1")
    val powerStateOn1: Int? = null,

    @Json(name = "feed_state")
    val feedState: FeedState? = null,

    @Json(name = "uv")
    val uv: Boolean? = null,

    @Json(name = "switch_spray")
    val switchSpray: Boolean? = null,

    @Json(name = "powerStateOn")
    val powerStateOn: Int? = null,

    @Json(name = "switch_led_1")
    val switchLed1: Boolean? = null,

    @Json(name = "doorbell_pic")
    val doorbellPic: String? = null,

    @Json(name = "feed_num")
    val feedNum: Int? = null,

    @Json(name = "switch_usb1")
    val switchUsb1: Boolean? = null,

    @Json(name = "led_switch")
    val ledSwitch: Boolean? = null,

    @Json(name = "movement_detect_pic")
    val movementDetectPic: String? = null,

    @Json(name = "doorbell_ring_exist")
    val doorbellRingExist: Int? = null,

    @Json(name = "floodlight_switch")
    val floodlightSwitch: Boolean? = null,

    @Json(name = "feed_report")
    val feedReport: Int? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "doorcontact_state")
    val doorcontactState: String? = null,
) : Serializable {

    // Moshi matches the @Json names on the constants, not the value property, and an unrecognised
    // feed_state string fails decoding with JsonDataException.
    enum class FeedState(val value: String) {
        @Json(name = "standby")
        standby("standby"),

        @Json(name = "feeding")
        feeding("feeding"),

        @Json(name = "done")
        done("done")
    }

    /**
     * Convert this component object to JSON
     *
     * @return A JSON String
     */
    fun toJSONString(): String {
        // A new Moshi instance and adapter are built on every call, with KotlinJsonAdapterFactory
        // reading the constructor and annotations by reflection.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAccountActivityV2Settings::class.java)
        // Moshi leaves out null properties by default, so an all-null instance becomes an empty
        // JSON object.
        return jsonAdapter.toJson(this)
    }

    companion object {

        /**
         * Fixes the Java serialization version rather than letting it be computed from the class
         * shape.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Creates an instance of this class from a JSON String
         *
         * @return An instance of this class
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountActivityV2Settings? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAccountActivityV2Settings::class.java)
            // A JSON null literal yields null, malformed text throws an IOException, and a wrongly
            // typed value throws JsonDataException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
