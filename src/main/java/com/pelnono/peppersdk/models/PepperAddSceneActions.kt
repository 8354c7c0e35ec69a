/*
 * A single scene action as exchanged in JSON: an action type, a device id and a target state, all
 * optional strings. Instances appear in PepperAddScene.actions and can also be converted on their
 * own, with each call building its own Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * A single action of a scene: the action type, the device it applies to and its target state
 */
data class PepperAddSceneActions(
    @Json(name = "action_type") val actionType: String? = null,
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "target_state") val targetState: String? = null
) : Serializable {

    fun toJSONString(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAddSceneActions::class.java)
            .toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * A key missing from the input leaves the matching property null through its default
         * value.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddSceneActions? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAddSceneActions::class.java)
                .fromJson(jsonStr)
        }
    }
}
