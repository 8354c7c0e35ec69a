/*
 * Holds a postal address nested in the profile, each part an optional string that defaults to
 * null, and converts it to and from JSON with the same per-call Moshi setup as the profile model.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperProfileResponseAddress(
    @Json(name = "address1")
    val address1: String? = null,

    @Json(name = "address2")
    val address2: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "country")
    val country: String? = null,

    @Json(name = "postalCode")
    val postalCode: String? = null,

    @Json(name = "region")
    val region: String? = null,

    @Json(name = "state")
    val state: String? = null
): Serializable {

    companion object {
        /**
         * Same fixed serialization version as the profile, which embeds this type as a field and
         * so needs it serializable too.
         */
        private const val serialVersionUID: Long = 123

        /**
         * Create an instance of PepperProfileResponseAddress given a JSON string
         */
        @Throws(IOException::class)
        fun fromJSONString(
            jsonStr: String
        ): PepperProfileResponseAddress? {
            // create an instance of `Builder`
            val builder = Moshi.Builder()

            // add the `KotlinJsonAdapterFactory`
            builder.add(KotlinJsonAdapterFactory())

            val moshi = builder.build()

            val adapter: JsonAdapter<PepperProfileResponseAddress> = moshi.adapter(
                PepperProfileResponseAddress::class.java
            )

            // A JSON object missing some keys still parses, leaving those parts null; the literal
            // null yields a null result.
            return adapter.fromJson(jsonStr)
        }
    }
    /**
     * Convert model to a json string
     */
    fun toJSONString(): String {
        // create an instance of `Builder`
        val builder = Moshi.Builder()

        // add the `KotlinJsonAdapterFactory`
        builder.add(KotlinJsonAdapterFactory())

        val moshi = builder.build()

        val adapter: JsonAdapter<PepperProfileResponseAddress> = moshi.adapter(
            PepperProfileResponseAddress::class.java
        )

        // Null parts are left out of the output, so an address with only city set serializes to a
        // one-key object.
        return adapter.toJson(this)
    }
}
