/*
 * Wraps a device-group query result, a list of typed group documents and a found count, and
 * converts it to and from JSON with Moshi's reflective Kotlin adapter, which also maps the nested
 * docs, config and groups classes.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceGroupModels(

    @Json(name = "docs")
    val docs: List<PepperDeviceGroupModelsDocs>? = null,

    @Json(name = "found")
    val found: Int? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperDeviceGroupModels> = moshi.adapter(
            PepperDeviceGroupModels::class.java
        )
        // Properties that are null are left out of the output, because the adapter is not set to
        // serialize nulls.
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperDeviceGroupModels? {
            val moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperDeviceGroupModels> =
                moshi.adapter(PepperDeviceGroupModels::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
