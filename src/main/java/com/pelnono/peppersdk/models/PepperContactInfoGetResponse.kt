/*
 * Models contact details made of an address list plus coordinate, email and phone objects, and
 * converts them to and from JSON with Moshi. Nested values are read and written by adapters Moshi
 * resolves for their declared types from the same instance, so a change to those types changes
 * this format too.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoGetResponse (
    
    @Json(name = "address")
    val address: List<PepperContactInfoGetResponseAddress>? = null,

    @Json(name = "coordinates")
    val coordinates: PepperContactInfoGetResponseCoordinates? = null,

    @Json(name = "email")
    val email: PepperContactInfoGetResponseEmail? = null,

    @Json(name = "phone")
    val phone: PepperContactInfoGetResponsePhone? = null
) : Serializable {

    companion object {

        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoGetResponse? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperContactInfoGetResponse::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperContactInfoGetResponse::class.java).toJson(this)
    }
}
