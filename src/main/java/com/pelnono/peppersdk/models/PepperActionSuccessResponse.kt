/*
 * Wraps a single success flag for an action and converts it to and from JSON with Moshi's
 * reflective Kotlin adapter.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperActionSuccessResponse (

    /* Indicates if the action was completed successfully. */
    @Json(name = "success")
    val success: Boolean? = null

) : Serializable {

    /**
     * With success unset the output is {}, because Moshi leaves out null values, while success =
     * true gives {"success":true}.
     */
    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperActionSuccessResponse> = moshi.adapter(PepperActionSuccessResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        /**
         * Fixes the Java serialization version id; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperActionSuccessResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperActionSuccessResponse> = moshi.adapter(PepperActionSuccessResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
