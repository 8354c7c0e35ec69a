/*
 * Converts the one-field client-secret payload between JSON and a Kotlin value that also supports
 * Java serialization. Each conversion builds its own Moshi adapter, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperSetupIntentResponse(
    @Json(name = "clientSecret")
    val clientSecret: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L

        /**
         * A missing or null clientSecret makes the adapter throw JsonDataException, which is an
         * IOException. A bare JSON null returns null instead.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperSetupIntentResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperSetupIntentResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperSetupIntentResponse::class.java)
        return jsonAdapter.toJson(this)
    }
}
