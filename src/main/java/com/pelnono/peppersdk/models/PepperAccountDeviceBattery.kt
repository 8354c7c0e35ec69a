/*
 * Wraps one optional battery status string, exchanged as JSON through Moshi's Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceBattery (

    @Json(name = "batteryStatus")
    val batteryStatus: String? = null

):Serializable{

    /**
     * Keeping this at 123 lets Java serialization read instances written earlier; changing it
     * makes those reads throw InvalidClassException.
     */
    companion object{
        private const val serialVersionUID:Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceBattery?{
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceBattery::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Moshi omits null properties by default, so a null status serializes as {}.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceBattery::class.java)
        return jsonAdapter.toJson(this)
    }

}
