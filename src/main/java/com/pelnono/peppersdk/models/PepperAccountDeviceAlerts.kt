/*
 * Models a device's alert settings as four optional integers converted to and from JSON by Moshi's
 * reflection-based Kotlin adapter; every parameter defaults to null, so a key absent from the JSON
 * leaves its property null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceAlerts (

    @Json(name = "cleanReset")
    val cleanReset: Int? = null,

    @Json(name = "daysUntilCleanAlert")
    val daysUntilCleanAlert: Int? = null,

    @Json(name = "daysUntilFilterSetting")
    val daysUntilFilterSetting: Int? = null,

    @Json(name = "filterReset")
    val filterReset: Int? = null

):Serializable{

    companion object{
        private const val serialVersionUID:Long = 123

        /**
         * Throws IOException, including Moshi's JsonDataException for a mistyped value, on input
         * that can't be parsed; the JSON literal null yields null.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceAlerts?{
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceAlerts::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceAlerts::class.java)
        return jsonAdapter.toJson(this)
    }
}
