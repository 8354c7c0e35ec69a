/*
 * Holds app metadata read from JSON: the brand, the platform, and nested upgrade details parsed
 * into PepperMetadataModelAppUpgrade. Moshi maps snake_case keys such as app_upgrade onto the
 * camelCase properties, and reads the Os enum through its @Json names.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperMetadataModel(
        @Json(name = "app_upgrade") val appUpgrade: PepperMetadataModelAppUpgrade? = null,
        @Json(name = "brand") val brand: String? = null,
        @Json(name = "os") val os: Os? = null
) : Serializable {

    companion object {

        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperMetadataModel? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperMetadataModel> = moshi.adapter(PepperMetadataModel::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    enum class Os(val value: String) {
        @Json(name = "android")
        android("android"),

        @Json(name = "ios")
        ios("ios");
    }

    /**
     * Writes snake_case keys, for example appUpgrade under app_upgrade, and omits null properties.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperMetadataModel> = moshi.adapter(PepperMetadataModel::class.java)
        return adapter.toJson(this)
    }

}
