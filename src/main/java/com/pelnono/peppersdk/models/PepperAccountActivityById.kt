/*
 * Data model that wraps one nullable activity object under the "activity" key. It converts itself
 * to and from a JSON string with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountActivityById (

    @Json(name = "activity")
    val activity: PepperAccountActivityByIdActivity? = null
) : Serializable
{
    fun toJSONString(): String
    {
        // A new Moshi with the Kotlin reflection factory is built on every call rather than
        // shared.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountActivityById::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr:String): PepperAccountActivityById?
        {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountActivityById::class.java)
            // Input {} gives an instance whose activity is null, and malformed JSON throws
            // IOException.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

}
