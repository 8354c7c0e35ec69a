/*
 * Models one device-group document: brand, type and version strings plus a nested config and a
 * list of groups. The Moshi adapter built here reaches the nested classes reflectively, so parsing
 * a document parses its config and groups in the same pass.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperDeviceGroupModelsDocs(

    @Json(name = "brand")
    val brand: String? = null,

    @Json(name = "config")
    val config: PepperDeviceGroupModelsConfig? = null,

    @Json(name = "groups")
    val groups: List<PepperDeviceGroupModelsGroups>? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "version")
    val version: String? = null

) : Serializable {

    /**
     * Each call builds a new Moshi instance and adapter, so no adapter is shared between calls.
     */
    fun toJSONString(): String {
        val moshi: Moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsDocs> = moshi.adapter(
            PepperDeviceGroupModelsDocs::class.java
        )
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperDeviceGroupModelsDocs? {
            val moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperDeviceGroupModelsDocs> =
                moshi.adapter(PepperDeviceGroupModelsDocs::class.java)
            // Malformed JSON raises an exception rather than returning null; only a JSON null
            // yields null here.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

}
