/*
 * Holds the bulb and LED command values for a rule update and converts them to and from JSON with
 * Moshi's reflective Kotlin adapter. Keys absent from the input become null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateRuleCommands(
    @Json(name = "bulbBrightness")
    val bulbBrightness: Int? = null,
    @Json(name = "bulbColor")
    val bulbColor: String? = null,
    @Json(name = "ledPattern")
    val ledPattern: String? = null,
    @Json(name = "bulbColorTemp")
    val bulbColorTemp: Int? = null
    ): Serializable{

    companion object {
        /**
         * Fixed version stamp for Java serialization. Changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateRuleCommands? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperUpdateRuleCommands::class.java).fromJson(jsonStr)
        }
    }

    fun toJSONString() : String {
        // Each call builds a new Moshi instance, and null fields are omitted from the resulting
        // JSON.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperUpdateRuleCommands::class.java).toJson(this)
    }

}
