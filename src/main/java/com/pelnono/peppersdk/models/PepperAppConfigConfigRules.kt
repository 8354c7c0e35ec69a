/*
 * Turns a JSON object holding one optional boolean flag into a Kotlin value, and back, using
 * Moshi's reflection-based Kotlin adapter. Text is read through the companion's fromJSONString and
 * written through toJSONString. Each call builds its own Moshi instance, so no state is shared and
 * the calls can run in any order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigRules(
    @Json(name = "simpleRulesUXEnabled") val simpleRulesUXEnabled: Boolean? = null
): Serializable {
    companion object {
        private const val serialVersionUID = 123L
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigRules? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperAppConfigConfigRules> = moshi.adapter(PepperAppConfigConfigRules::class.java)
            // A top-level JSON null returns null. A missing key leaves the flag at its null
            // default. Malformed JSON throws instead of returning.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<PepperAppConfigConfigRules?> = moshi.adapter(PepperAppConfigConfigRules::class.java)
        return adapter.toJson(this)
    }
}
