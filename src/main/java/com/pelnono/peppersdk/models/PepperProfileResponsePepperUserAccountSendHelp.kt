/*
 * Carries an account's sendHelp setting, with an on/off flag and a dateEnabled string kept as raw
 * text, and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperProfileResponsePepperUserAccountSendHelp (
    @Json(name = "dateEnabled")
    val dateEnabled: String? = null,

    @Json(name = "enabled")
    val enabled: Boolean? = null
) : Serializable {
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperProfileResponsePepperUserAccountSendHelp::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixed stream id for java.io.Serializable. Changing it makes instances serialized earlier
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserAccountSendHelp? {

            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperProfileResponsePepperUserAccountSendHelp::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
