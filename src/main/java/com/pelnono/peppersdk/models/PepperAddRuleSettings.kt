/*
 * Holds a rule's settings, a commands object and a device id, and converts them to and from JSON
 * with Moshi. Each conversion builds its own Moshi instance, so calls share no state and need no
 * particular order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * This is a settings data class for the rule created.
 */
data class PepperAddRuleSettings(
    @Json(name = "commands") val commands: PepperAddRuleCommands? = null,
    @Json(name = "device_id") val deviceId: String? = null
) : Serializable {

    /**
     * Null fields are left out of the output, because Moshi skips null values by default.
     */
    fun toJSONString(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAddRuleSettings::class.java)
            .toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddRuleSettings? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAddRuleSettings::class.java)
                .fromJson(jsonStr)
        }
    }
}
