/*
 * Holds the water leak task's enabled flag and converts it to and from JSON through a Moshi
 * instance that is built on each call with the reflection-based Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperAccountDeviceSensorTasksWaterLeak(
    @Json(name = "enabled") val enabled: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L;

        /**
         * An absent "enabled" key leaves the flag null, which is distinct from false; a
         * non-boolean value makes Moshi throw.
         */
        fun fromJSONString(jsonStr: String): PepperAccountDeviceSensorTasksWaterLeak? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceSensorTasksWaterLeak::class.java)
            return jsonAdapter.fromJson(jsonStr);
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceSensorTasksWaterLeak::class.java)
        return jsonAdapter.toJson(this);
    }
}
