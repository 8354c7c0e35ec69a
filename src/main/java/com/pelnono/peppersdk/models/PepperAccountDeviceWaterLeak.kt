/*
 * Wraps a water-leak state string and converts it to and from JSON through Moshi's
 * reflection-based Kotlin adapter, with no state shared between calls. A missing state key leaves
 * the property null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceWaterLeak (
        @Json(name = "state")
        val state: String? = null
) : Serializable {
        companion object {
                private const val serialVersionUID = 123L

                @Throws(IOException::class)
                fun fromJSONString(  jsonStr: String ): PepperAccountDeviceWaterLeak?
                {
                        // The Kotlin reflection factory is required here, because Moshi's plain
                        // class adapter refuses Kotlin classes.
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter = moshi.adapter(PepperAccountDeviceWaterLeak::class.java)
                        // An object or array for state throws JsonDataException, but a number is
                        // accepted as its text.
                        return jsonAdapter.fromJson( jsonStr)
                }
        }


        fun toJSONString( ): String
        {
                val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter = moshi.adapter(PepperAccountDeviceWaterLeak::class.java)
                return jsonAdapter.toJson( this)
        }
}
