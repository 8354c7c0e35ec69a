/*
 * Maps one switch entry's JSON object to and from an immutable value through Moshi's
 * reflection-based Kotlin adapter. Parsing lives in the companion and writing lives on the
 * instance. Each call builds its own Moshi, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDeviceSwitches (
        @Json(name = "id")
        val id: String? = null,

        @Json(name = "label")
        val label: String? = null,

        @Json(name = "state")
        val state: Boolean? = null,

        @Json(name = "type")
        val type: String? = null
) : Serializable {

        companion object {
                private const val serialVersionUID = 123L

                /**
                 * Malformed JSON raises an IOException. A mistyped value, such as the string "on"
                 * for state, throws Moshi's unchecked JsonDataException instead. The JSON literal
                 * null returns null.
                 */
                @Throws(IOException::class)
                fun fromJSONString(  jsonStr: String ): PepperAccountDeviceSwitches?
                {
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        val jsonAdapter = moshi.adapter(PepperAccountDeviceSwitches::class.java)
                        return jsonAdapter.fromJson( jsonStr)
                }
        }


        fun toJSONString( ): String
        {
                val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                val jsonAdapter = moshi.adapter(PepperAccountDeviceSwitches::class.java)
                return jsonAdapter.toJson( this)
        }
}
