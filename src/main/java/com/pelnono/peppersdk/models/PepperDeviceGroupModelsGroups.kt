/*
 * Models one entry of a document's groups list: an icon, a type and two config lists with open
 * element types, converted to and from JSON through the reflective Moshi Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceGroupModelsGroups(

    @Json(name = "action_config")
    val actionConfig: List<Any>? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "tile_config")
    val tileConfig: List<Any>? = null,

    @Json(name = "type")
    val type: String? = null

): Serializable {

    fun toJSONString(): String {
        val moshi: Moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsGroups> = moshi.adapter(
            PepperDeviceGroupModelsGroups::class.java
        )
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperDeviceGroupModelsGroups? {
            val moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsGroups> =
                moshi.adapter(PepperDeviceGroupModelsGroups::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
