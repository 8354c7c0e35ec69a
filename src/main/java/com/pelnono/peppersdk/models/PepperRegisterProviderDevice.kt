/*
 * Holds the data for registering a provider device as a Moshi-mapped model that is also
 * Java-serializable. JSON conversion in both directions builds a new Moshi instance on each call,
 * and the nested deviceSettings object is converted through the same adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperRegisterProviderDevice(
    @Json(name = "accountId")
    val accountId: String,

    @Json(name = "deviceSettings")
    val deviceSettings: PepperRegisterProviderDeviceDeviceSettings,

    @Json(name = "internalDeviceId")
    val internalDeviceId: String? = null,

    @Json(name = "modelNumber")
    val modelNumber: String? = null
) : Serializable {

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperRegisterProviderDevice> = moshi.adapter(PepperRegisterProviderDevice::class.java)
        // Null optional fields are left out of the output, because Moshi does not write nulls
        // unless configured to.
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRegisterProviderDevice? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperRegisterProviderDevice> = moshi.adapter(PepperRegisterProviderDevice::class.java)
            // Returns null for a JSON null literal and throws JsonDataException when accountId or
            // deviceSettings is missing or null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
