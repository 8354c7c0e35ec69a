/*
 * Models a device's motion-detection settings and converts them to and from JSON. toJSONString and
 * fromJSONString each build their own Moshi instance with the reflective Kotlin adapter, so the
 * two calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceMotion (
    @Json(name="gridMap") val gridMap: List<Int>? = null,
    @Json(name="motionTrackingOn") val motionTrackingOn: Int? = null,
    @Json(name="personDetectionOn") val personDetectionOn: Int? = null,
    @Json(name="sensitivityLevel") val sensitivityLevel: String? = null,
    @Json(name="status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceMotion::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceMotion? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceMotion::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
