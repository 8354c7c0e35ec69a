/*
 * Request body for creating a scene: a list of actions, a location id and a name, converted to and
 * from JSON with Moshi. Each entry of the actions array is read and written through the property
 * annotations of PepperAddSceneActions.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Contains the actions list along with the scene name and the location id
 */
data class PepperAddScene(
    @Json(name = "actions") val actions: List<PepperAddSceneActions>? = null,
    @Json(name = "location_id") val locationId: String? = null,
    @Json(name = "name") val name: String? = null
) : Serializable {

    fun toJSONString(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PepperAddScene::class.java)
            .toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        /**
         * Returns null only when the input is the JSON literal null; malformed JSON throws
         * instead.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAddScene? {
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build().adapter(PepperAddScene::class.java)
                .fromJson(jsonStr)
        }
    }
}
