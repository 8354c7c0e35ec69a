/*
 * Holds one email address with its id and converts it to and from JSON through Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoGetResponseEmail(
    @Json(name = "email_address")
    val emailAddress: String? = null,
    @Json(name = "id")
    val id: String? = null
) : Serializable {

    fun toJSONString(): String {
        // By default Moshi leaves null properties out of the output, so a default instance
        // serializes to {}.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperContactInfoGetResponseEmail::class.java).toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoGetResponseEmail? {
            // Malformed JSON surfaces as an IOException, which the @Throws annotation declares for
            // Java callers.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperContactInfoGetResponseEmail::class.java).fromJson(jsonStr)
        }

        private const val serialVersionUID = 123L
    }
}
