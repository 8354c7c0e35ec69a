/*
 * Carries optional platform identifiers (an Android id, an Apple bundle id and an Apple id) plus a
 * brand, and converts them to and from JSON text with Moshi. Every property is nullable with a
 * null default, so any subset of the four keys parses, and the reflective adapter skips unknown
 * keys.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppIdAppIdAnyFieldNames (

	@Json(name = "androidId")

	val androidId: String? = null,

	@Json(name = "appleBundleId")

	val appleBundleId: String? = null,

	@Json(name = "appleId")

	val appleId: String? = null,

	@Json(name = "brand")

	val brand: String? = null
) : Serializable {

     fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppIdAppIdAnyFieldNames> =
            moshi.adapter(PepperAppIdAppIdAnyFieldNames::class.java)
        // For example, an instance with only androidId = "a1" serializes as {"androidId":"a1"}.
        return jsonAdapter.toJson(this)
    }

    companion object{
        private const val serialVersionUID: Long = 123

         @Throws(IOException::class)
         fun fromJSONString(jsonStr: String): PepperAppIdAppIdAnyFieldNames? {

         val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppIdAppIdAnyFieldNames> =
            moshi.adapter(PepperAppIdAppIdAnyFieldNames::class.java)

        return jsonAdapter.fromJson(jsonStr)
        }
    }
}
