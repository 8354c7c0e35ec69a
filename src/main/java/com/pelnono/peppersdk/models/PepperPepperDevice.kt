/*
 * Models one device record with ids, timestamps kept as plain strings, a deleted flag, a provider
 * and nested settings, and converts it to JSON text and back with Moshi, building a fresh adapter
 * on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPepperDevice(
        @Json(name="account_id")val accountId: String?=null,
        @Json(name="created")val created: String?=null,
        @Json(name="deleted")val deleted: Boolean?=null,
        @Json(name="external_device_id")val externalDeviceId: String?=null,
        @Json(name="id")val id: String?=null,
        @Json(name="lastModified")val lastModified: String?=null,
        @Json(name="provider")val provider: String?=null,
        @Json(name="settings")val settings: PepperPepperDeviceSettings?=null):Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperPepperDevice::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPepperDevice? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperPepperDevice::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
