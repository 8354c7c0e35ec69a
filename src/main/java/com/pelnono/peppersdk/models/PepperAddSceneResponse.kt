/*
 * Holds a single optional id and converts it to and from JSON with Moshi, building a new Moshi
 * instance on each call.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Response to adding a scene, carrying the scene id
 */
data class PepperAddSceneResponse(
    @Json(name = "id") val id: String? = null
) : Serializable {
    fun toJSONString(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAddSceneResponse::class.java)
            .toJson(this)
    }

    companion object {
        /**
         * Version stamp for Java serialization; changing it stops instances serialized earlier
         * from being read back.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddSceneResponse? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAddSceneResponse::class.java)
                .fromJson(jsonStr)
        }
    }
}
