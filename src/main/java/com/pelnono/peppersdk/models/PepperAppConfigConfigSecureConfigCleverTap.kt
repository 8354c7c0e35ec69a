/*
 * Holds three optional string settings from a JSON object and converts them to and from JSON text
 * with Moshi. Each conversion builds its own Moshi instance with the reflective Kotlin adapter
 * factory, so absent keys fall back to the null constructor defaults, and the @Json names fix how
 * each key is spelled.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigSecureConfigCleverTap (

	@Json(name = "accountId")

	val accountId: String? = null,

	@Json(name = "passcode")

	val passcode: String? = null,

	@Json(name = "token")

	val token: String? = null
) : Serializable {

     fun toJSONString(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppConfigConfigSecureConfigCleverTap> =
            moshi.adapter(PepperAppConfigConfigSecureConfigCleverTap::class.java)
        // Moshi leaves null properties out of the output because it does not write nulls by
        // default, so an instance whose properties are all null serializes as {}.
        return jsonAdapter.toJson(this)
    }

    companion object{
        private const val serialVersionUID: Long = 123

         @Throws(IOException::class)
         fun fromJSONString(jsonStr: String): PepperAppConfigConfigSecureConfigCleverTap? {

         val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter: JsonAdapter<PepperAppConfigConfigSecureConfigCleverTap> =
            moshi.adapter(PepperAppConfigConfigSecureConfigCleverTap::class.java)

        return jsonAdapter.fromJson(jsonStr)
        }
    }
}
