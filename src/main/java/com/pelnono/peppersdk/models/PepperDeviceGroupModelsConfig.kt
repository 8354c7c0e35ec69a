/*
 * Carries the config object of a group document, a single displayTimer flag, with the same Moshi
 * JSON round trip as the other model classes.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceGroupModelsConfig(

    @Json(name = "displayTimer")
    val displayTimer: Boolean? = null

): Serializable {

    fun toJSONString(): String {
        val moshi: Moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsConfig> = moshi.adapter(
            PepperDeviceGroupModelsConfig::class.java
        )
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixing the serial version keeps Java-serialized instances readable as long as the fields
         * stay compatible.
         */
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperDeviceGroupModelsConfig? {
            val moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsConfig> = moshi.adapter(
                PepperDeviceGroupModelsConfig::class.java
            )
            // A missing displayTimer key leaves the default null, and the JSON literal null makes
            // this return null instead of an instance.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

}
