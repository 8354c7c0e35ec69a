/*
 * Holds one location record in its JSON shape and converts it to and from JSON text with Moshi's
 * Kotlin reflection adapter. Every property is nullable and defaults to null, so a key missing
 * from the input leaves that property null rather than causing an error. The nested address is
 * handled by the same adapter setup.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountapiLocation(
    @Json(name = "accessRole")
    val accessRole: String? = null,
    @Json(name = "address")
    val address: PepperAccountsAddress? = null,
    @Json(name = "created")
    val created: String? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "isPristine")
    val isPristine: Boolean? = null,
    @Json(name = "lastModified")
    val lastModified: String? = null,
    @Json(name = "locationId")
    val locationId: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Serializable {

    /**
     * Builds a new Moshi instance on each call. Null properties are left out of the output because
     * Moshi's writer skips nulls by default.
     */
    fun toJSONString(): String {
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperAccountapiLocation::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiLocation?{
            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperAccountapiLocation::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
        /**
         * Kotlin places a companion const as a static field on the enclosing class, which is where
         * Java serialization reads it.
         */
        private const val serialVersionUID: Long = 123
    }
}
