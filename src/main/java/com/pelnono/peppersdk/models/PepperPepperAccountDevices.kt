/*
 * Groups an account id and a user id with a list of devices and converts the group to JSON text
 * and back with Moshi, which decodes each list entry through the PepperPepperDevice adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPepperAccountDevices(
        @Json(name="accountId") val accountId: String?=null,
        @Json(name="devices") val devices: List<PepperPepperDevice>?=null,
        @Json(name="userId") val userId: String?=null):Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperPepperAccountDevices::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPepperAccountDevices? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperPepperAccountDevices::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }


    }

}
