/*
 * Wraps a single voice flag, read as an Int from the JSON key on, and converts it to and from JSON
 * through Moshi's reflection-based Kotlin adapter. Parsing sits in the companion and writing on
 * the instance, and each builds its own Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceVoice (
        @Json(name = "on")
        val on: Int? = null
) : Serializable {
        companion object {
                private const val serialVersionUID = 123L

                @Throws(IOException::class)
                fun fromJSONString(  jsonStr: String ): PepperAccountDeviceVoice?
                {
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter = moshi.adapter(PepperAccountDeviceVoice::class.java)
                        return jsonAdapter.fromJson( jsonStr)
                }
        }


        fun toJSONString( ): String
        {
                val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter = moshi.adapter(PepperAccountDeviceVoice::class.java)
                // An instance with on left null serializes as {}, because Moshi omits null values
                // by default.
                return jsonAdapter.toJson( this)
        }
}
