/*
 * Models a device's chime and sound settings for JSON exchange through Moshi's Kotlin adapter;
 * chime mode and tune are enums matched by string, while the other fields stay plain optional
 * values that default to null when their key is absent.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceAudio (

    @Json(name = "chimeMode")
    val chimeMode: ChimeMode? = null,

    @Json(name = "chimePaired")
    val chimePaired: Int? = null,

    @Json(name = "chimeSound")
    val chimeSound: Int? = null,

    @Json(name = "chimeTune")
    val chimeTune: ChimeTune? = null,

    @Json(name = "chimeVolume")
    val chimeVolume: Int? = null,

    @Json(name = "sensitivityLevel")
    val sensitivityLevel: String? = null,

    @Json(name = "soundVolume")
    val soundVolume: Int? = null,

    @Json(name = "status")
    val status: String? = null

):Serializable{

    companion object{
        private const val serialVersionUID:Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDeviceAudio?{
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDeviceAudio::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDeviceAudio::class.java)
        return jsonAdapter.toJson(this)
    }

    enum class ChimeMode(val value: Int) {
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3)
    }

    /**
     * Same string mapping as ChimeMode but with four entries, so "4" reads as _4.
     */
    enum class ChimeTune(val value: Int) {
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3),
        @Json(name = "4") _4(4)
    }
}
