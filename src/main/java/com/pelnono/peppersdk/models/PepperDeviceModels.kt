/*
 * Wraps a device query result whose documents are kept as untyped string-keyed maps instead of a
 * model class, together with a found count, and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceModels(

    @Json(name = "docs")
    val docs: List<Map<String, Any>>? = null,

    @Json(name = "found")
    val found: Int? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperDeviceModels> = moshi.adapter(
            PepperDeviceModels::class.java
        )
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperDeviceModels? {
            val moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperDeviceModels> =
                moshi.adapter(PepperDeviceModels::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
