/*
 * Describes a user's name, address and free-form custom fields, serialised to and from JSON by a
 * reflective Moshi adapter built on each call. The nested PepperUserProfileAddress is handled by
 * whatever adapter Moshi resolves for that type.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperUserProfile(
    /**
     * Custom fields of the user.
     */
    @Json(name = "CustomFields") val customFields: Any? = null,
    @Json(name = "address") val address: PepperUserProfileAddress? = null,
    /**
     * First name of the user.
     */
    @Json(name = "firstname") val firstname: String? = null,
    /**
     * The last name of the user.
     */
    @Json(name = "lastname") val lastname: String? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(PepperUserProfile::class.java)
        return adapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperUserProfile? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperUserProfile::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

}
