/*
 * Pairs a device id with the commands for that device in a rule update. The nested commands object
 * is read and written by the same Moshi adapter, which builds the PepperUpdateRuleCommands adapter
 * reflectively.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateRuleSettings(
    @Json(name = "device_id")
    val deviceId: String? = null,
    @Json(name = "commands")
    val commands: PepperUpdateRuleCommands? = null
): Serializable{
    companion object {
        private const val serialVersionUID: Long = 123
        /**
         * Throws IOException on malformed JSON or mismatched types, and returns null for a JSON
         * null literal.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateRuleSettings? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperUpdateRuleSettings::class.java).fromJson(jsonStr)
        }
    }

    fun toJSONString() : String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperUpdateRuleSettings::class.java).toJson(this)
    }

}
