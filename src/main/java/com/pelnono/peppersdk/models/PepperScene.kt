/*
 * Models a scene with its actions, background, enabled flag, location, name, id and status,
 * converting to and from JSON through Moshi's Kotlin reflection adapter; the status is read
 * through the nested Status enum, whose @Json names map the JSON strings "1" and "2" to its
 * constants.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperScene (

  @Json(name = "actions") val actions : List<PepperAddSceneActions>? = null,
  @Json(name = "background") val background : String? = null,
  @Json(name = "enabled") val enabled : Boolean? = null,
  @Json(name = "location_id") val locationId : String? = null,
  @Json(name = "name") val name : String? = null,
  @Json(name = "scene_id") val sceneId : String? = null,
  @Json(name = "status") val status : Status? = null
)
: Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val jsonAdapter = moshi.adapter(PepperScene::class.java)
    return jsonAdapter.toJson(this)
  }

  companion object {
    private const val serialVersionUID: Long = 123

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperScene? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val jsonAdapter = moshi.adapter(PepperScene::class.java)
      return jsonAdapter.fromJson(jsonStr)
    }
  }

  /**
   * Any status string other than "1" or "2" makes fromJSONString throw JsonDataException rather
   * than leaving status null.
   */
  enum class Status(val value: String) {
    /**
     * value repeats the JSON name so callers can read the wire string without going through Moshi.
     */
    @Json(name = "1") _1("1"),
    @Json(name = "2") _2("2");
  }
}
