/*
 * Describes a device group with a name, a type and a list of device identifiers, and converts it
 * to and from JSON via Moshi's Kotlin reflection adapter. No property has a default, so JSON input
 * must supply all three keys. Each method builds its own Moshi instance.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCreateAccountDeviceGroup(
    @Json(name = "devices") val devices: List<String>,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCreateAccountDeviceGroup? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter =
                moshi.adapter<PepperCreateAccountDeviceGroup>(PepperCreateAccountDeviceGroup::class.java)

            // Throws if devices, name or type is absent or null, while an empty devices array is
            // accepted.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter =
            moshi.adapter<PepperCreateAccountDeviceGroup>(PepperCreateAccountDeviceGroup::class.java)

        return jsonAdapter.toJson(this)
    }
}
