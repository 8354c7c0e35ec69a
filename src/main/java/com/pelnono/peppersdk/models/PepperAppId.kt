/*
 * Pairs a nested app identifier object with a brand string and round-trips the pair through JSON
 * with Moshi. The reflective adapter also converts the nested value, so both types must stay
 * Kotlin classes that Moshi can read.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppId (

	@Json(name = "appId")

	val appId: PepperAppIdAppId? = null,

	@Json(name = "brand")

	val brand: String? = null
) : Serializable {

     fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppId> =
            moshi.adapter(PepperAppId::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object{
        private const val serialVersionUID: Long = 123

         @Throws(IOException::class)
         fun fromJSONString(jsonStr: String): PepperAppId? {

         val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppId> =
            moshi.adapter(PepperAppId::class.java)

        // Malformed text throws, the JSON literal null returns null, and absent keys fall back to
        // the null defaults.
        return jsonAdapter.fromJson(jsonStr)
        }
    }
}
