/*
 * Maps a device video-settings JSON object to an immutable Kotlin value and back with Moshi. Every
 * property is nullable with a null default, so keys missing from the input simply stay null.
 * fromJSONString and toJSONString each build their own reflective Moshi instance, so no state is
 * shared between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

data class PepperSubscriptionDeviceVideo (
    @Json(name = "bitrate") val bitrate: Int? = null,
    @Json(name = "cameraFlipPosition") val cameraFlipPosition: String? = null,
    @Json(name = "flipStatus") val flipStatus: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "resolution") val resolution: Int? = null,
    @Json(name = "rtsp_stream") val rtspStream: String? = null,
    @Json(name = "streamFramerate") val streamFramerate: Int? = null,
    @Json(name = "streamType") val streamType: String? = null,
    @Json(name = "width") val width: Int? = null
) : java.io.Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSubscriptionDeviceVideo? {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceVideo> =
                moshi.adapter(PepperSubscriptionDeviceVideo::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<PepperSubscriptionDeviceVideo> =
            moshi.adapter(PepperSubscriptionDeviceVideo::class.java)
        // Moshi skips null properties by default, so unset fields are left out of the output.
        return jsonAdapter.toJson(this)
    }

}
