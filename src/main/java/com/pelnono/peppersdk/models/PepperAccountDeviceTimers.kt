/*
 * Converts one timer record between JSON and an immutable value through Moshi's reflection-based
 * Kotlin adapter, with parsing in the companion and writing on the instance. Every property
 * defaults to null, so absent keys parse to null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceTimers (
        @Json(name = "createdAt")
        val createdAt: String? = null,

        @Json(name = "duration")
        val duration: Int? = null,

        @Json(name = "id")
        val id: String? = null
) : Serializable {

        companion object {
                private const val serialVersionUID = 123L

                /**
                 * A fractional duration such as 1.5 fails the Int conversion and throws an
                 * unchecked JsonDataException.
                 */
                @Throws(IOException::class)
                fun fromJSONString(  jsonStr: String ): PepperAccountDeviceTimers?
                {
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter = moshi.adapter(PepperAccountDeviceTimers::class.java)
                        return jsonAdapter.fromJson( jsonStr)
                }
        }


        fun toJSONString( ): String
        {
                val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter = moshi.adapter(PepperAccountDeviceTimers::class.java)
                // Null properties are left out, so PepperAccountDeviceTimers(duration = 30)
                // becomes {"duration":30}.
                return jsonAdapter.toJson( this)
        }
}
