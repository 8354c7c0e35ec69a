/*
 * Holds optional LED strip length and thumbnail strings for a device, both exchanged as JSON
 * through Moshi's reflection-based Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceDeviceInfo (

    @Json(name = "ledStripLength")
    val ledStripLength: String? = null,

    @Json(name = "thumbnail")
    val thumbnail: String? = null

):Serializable{

    companion object{
        private const val serialVersionUID:Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceDeviceInfo?{
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceDeviceInfo::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    /**
     * Builds a new Moshi and adapter on every call, as fromJSONString does; null properties are
     * omitted, so an instance with only thumbnail set serializes with only that key.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceDeviceInfo::class.java)
        return jsonAdapter.toJson(this)
    }
}
