/*
 * Carries an old and new password as a JSON body, converting through Moshi with a fresh
 * reflection-based adapter on each call; both fields default to null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperChangePassword (
    /* Old password of the user */
    @Json(name = "oldPassword")
    val oldPassword: String? = null,
    /* New password of the user */
    @Json(name = "password")
    val password: String? = null
) : Serializable{
    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperChangePassword? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperChangePassword::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // Moshi omits null properties by default, so an unset field is left out of the output
        // rather than written as null.
        return moshi.adapter(PepperChangePassword::class.java).toJson(this)
    }
}
