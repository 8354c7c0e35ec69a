/*
 * Holds the fields sent to update a scene and converts them to and from JSON with a Moshi adapter
 * built by reflection on each call. The nested actions go through whatever adapter Moshi resolves
 * for PepperAddSceneActions.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUpdateScene(
    /**
     * Sequence of actions.
     */
    @Json(name = "actions") val actions: List<PepperAddSceneActions>? = null,
    /**
     * A custom image for the scene.
     */
    @Json(name = "background") val background: String? = null,
    @Json(name = "location_id") val locationId: String? = null,
    /**
     * The scene name
     */
    @Json(name = "name") val name: String? = null,
    @Json(name = "scene_id") val sceneId: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(PepperUpdateScene::class.java)
        return adapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUpdateScene? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperUpdateScene::class.java)
            // Keys missing from the input leave their properties at the null defaults. A malformed
            // document throws IOException, and the JSON literal null yields null.
            return adapter.fromJson(jsonStr)
        }
    }

}
