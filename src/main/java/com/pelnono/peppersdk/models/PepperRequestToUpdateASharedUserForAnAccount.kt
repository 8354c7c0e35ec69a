/*
 * Holds two optional strings, role and status, and converts them to and from JSON with Moshi and
 * its reflection-based Kotlin adapter. Each method builds its own Moshi, so the two share no state
 * and need no call order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperRequestToUpdateASharedUserForAnAccount(

    @Json(name = "role")
    val role: String? = null,
    @Json(name = "status")
    val status: String? = null
) : Serializable {

    /**
     * @return [JSONString] of [PepperRequestToUpdateASharedUserForAnAccount] class
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperRequestToUpdateASharedUserForAnAccount::class.java)
        // Moshi skips null properties by default, so an instance with role = "admin" and no status
        // yields {"role":"admin"}.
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
        fun fromJSONString(jsonStr: String): PepperRequestToUpdateASharedUserForAnAccount? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperRequestToUpdateASharedUserForAnAccount::class.java)
            // Returns null only when the input is the JSON literal null; malformed JSON makes
            // Moshi throw instead.
            return jsonAdapter.fromJson(jsonStr)
        }
    }


}
