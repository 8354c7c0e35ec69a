/*
 * Holds one rule action, pairing a device id and a scene id with a list of command strings. Like
 * the rule record, it is parsed by the companion and written by the instance method, with a new
 * Moshi built on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRuleResponseUpdateActions(
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "scene_id") val sceneId: String? = null,
    @Json(name = "commands") val commands:List<String>? = null
):Serializable {

    companion object {
        private const val serialVersionUID = 123L

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperRuleResponseUpdateActions? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperRuleResponseUpdateActions> =
                moshi.adapter(PepperRuleResponseUpdateActions::class.java)
            // Keys missing from the input stay null, because every constructor parameter defaults
            // to null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString():String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperRuleResponseUpdateActions> =
            moshi.adapter(PepperRuleResponseUpdateActions::class.java)
        // A null commands list is omitted from the output rather than written as an empty array.
        return jsonAdapter.toJson(this)
    }


}
