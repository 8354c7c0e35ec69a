/*
 * Holds an optional password and reset token and converts them to and from JSON with Moshi's
 * reflection-based Kotlin adapter; the two methods are independent and each builds its own Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperResetPassword(

    @Json(name = "password")
    val password: String? = null,
    @Json(name = "resettoken")
    val resettoken: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperResetPassword] class
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperResetPassword::class.java)
        // Null fields are omitted, so PepperResetPassword(password = "p") serializes to
        // {"password":"p"}.
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID = 123L

        /**
         * Creates an instance of model using a [JSONString]
         * @param jsonStr json format string
         * @return Model
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperResetPassword? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperResetPassword::class.java)
            // Input that is not valid JSON, or that has a value of the wrong type for a field,
            // makes Moshi throw rather than return null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
