/*
 * Wraps a single email address for JSON exchange, reading and writing it through a newly built
 * Moshi adapter on every call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCheckEmailAvailable (
    
    @Json(name = "email")
    val email: String? = null
) : Serializable {

    companion object {

        /**
         * Changing this Java serialization version breaks reading previously serialized instances.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCheckEmailAvailable? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperCheckEmailAvailable::class.java)
            // A JSON object lacking email yields an instance with email null via the constructor
            // default.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperCheckEmailAvailable::class.java).toJson(this)
    }
}
