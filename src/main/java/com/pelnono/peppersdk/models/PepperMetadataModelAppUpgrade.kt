/*
 * Describes the app's upgrade state as three optional values: the current version, the version to
 * upgrade to, and whether the upgrade is forced. It converts them to and from JSON with Moshi.
 * Every field defaults to null, so {} decodes to an instance with all three null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperMetadataModelAppUpgrade(
        @Json(name = "current_version") val currentVersion: String? = null,
        @Json(name = "force_upgrade") val forceUpgrade: Boolean? = null,
        @Json(name = "upgrade_version") val upgradeVersion: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperMetadataModelAppUpgrade? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperMetadataModelAppUpgrade> = moshi.adapter(PepperMetadataModelAppUpgrade::class.java)
            return adapter.fromJson(jsonStr)
        }

    }

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperMetadataModelAppUpgrade> = moshi.adapter(PepperMetadataModelAppUpgrade::class.java)
        return adapter.toJson(this)
    }
}
