/*
 * Wraps the optional water leak task settings and converts them to and from JSON with Moshi. The
 * same reflection-based adapter factory also parses the nested waterLeak object.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperAccountDeviceSensorTasks(
    @Json(name = "waterLeak") val waterLeak: PepperAccountDeviceSensorTasksWaterLeak? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L;

        /**
         * Returns null for the JSON literal null and leaves waterLeak null when that key is
         * absent; malformed JSON throws.
         */
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSensorTasks? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceSensorTasks::class.java)
            return jsonAdapter.fromJson(jsonStr);
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceSensorTasks::class.java)
        return jsonAdapter.toJson(this);
    }
}
