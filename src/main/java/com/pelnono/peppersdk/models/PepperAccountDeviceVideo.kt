/*
 * Holds a device's video settings as an immutable value and converts it to and from JSON through
 * Moshi's reflection-based Kotlin adapter. Each @Json name matches its property, and every
 * property is nullable with a null default, so a partial object parses with the absent settings
 * left null. Each conversion builds a fresh Moshi, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceVideo (
        @Json(name = "basicNightVision")
        val basicNightVision: String? = null,

        @Json(name = "flipStatus")
        val flipStatus: Int? = null,

        @Json(name = "nightMode")
        val nightMode: String? = null,

        @Json(name = "nightVision")
        val nightVision: Int? = null,

        @Json(name = "recordLength")
        val recordLength: String? = null,

        @Json(name = "resolution")
        val resolution: String? = null,

        @Json(name = "shimmerMode")
        val shimmerMode: Int? = null,

        @Json(name = "watermarkOn")
        val watermarkOn: Int? = null
) : Serializable {

        companion object {
                /**
                 * Java serialization checks this value when it reads a stored instance, and a
                 * mismatch makes the read fail.
                 */
                private const val serialVersionUID = 123L

                @Throws(IOException::class)
                fun fromJSONString(  jsonStr: String ): PepperAccountDeviceVideo?
                {
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter = moshi.adapter(PepperAccountDeviceVideo::class.java)
                        // Returns null only when the input is the JSON literal null.
                        return jsonAdapter.fromJson( jsonStr)
                }
        }


        fun toJSONString( ): String
        {
                val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter = moshi.adapter(PepperAccountDeviceVideo::class.java)
                return jsonAdapter.toJson( this)
        }
}
