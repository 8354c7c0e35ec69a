/*
 * Carries a humidifier's current and target humidity and its status, each optional. It converts
 * them to and from JSON with a Moshi holding only the Kotlin reflection factory, so Serializer's
 * date-time and UUID adapters do not apply here.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Humidity reading and target of a humidifier.
 */
data class PepperAccountDeviceHumidity(
    @Json(name = "current") val current: Int? = null,
    @Json(name = "target") val target: Int? = null,
    @Json(name = "status") val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // With current = 40 and target null, the output is {"current":40}, since null fields are
        // not written.
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceHumidity::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceHumidity? {
            val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PepperAccountDeviceHumidity::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
