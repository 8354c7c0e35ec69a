/*
 * Wraps one optional object of identifier names and converts it to and from JSON with Moshi,
 * building a new adapter on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppIdAppId (

	@Json(name = "anyFieldNames")

	val anyFieldNames: PepperAppIdAppIdAnyFieldNames? = null
) : Serializable {

     fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppIdAppId> =
            moshi.adapter(PepperAppIdAppId::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object{
        /**
         * A const in the companion compiles to a static field of the outer class, which Java
         * serialization reads as the version stamp. Changing it stops previously serialized
         * instances from being read back.
         */
        private const val serialVersionUID: Long = 123

         @Throws(IOException::class)
         fun fromJSONString(jsonStr: String): PepperAppIdAppId? {

         val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppIdAppId> =
            moshi.adapter(PepperAppIdAppId::class.java)

        return jsonAdapter.fromJson(jsonStr)
        }
    }
}
