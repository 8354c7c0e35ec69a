/*
 * Wraps one optional email string and converts it to and from JSON with Moshi's reflection-based
 * Kotlin adapter, building a new Moshi on every call so nothing is cached between serializing and
 * parsing.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperResendEmailVerification(

    @Json(name = "email")
    val email: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperResendEmailVerification] class
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperResendEmailVerification::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixed Java serialization version; changing it makes previously serialized instances fail
         * to deserialize.
         */
        private const val serialVersionUID = 123L

        /**
         * Creates an instance of model using a [JSONString]
         * @param jsonStr json format string
         * @return Model
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperResendEmailVerification? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperResendEmailVerification::class.java)
            // A missing "email" key falls back to the constructor default, so fromJSONString("{}")
            // gives an instance whose email is null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
