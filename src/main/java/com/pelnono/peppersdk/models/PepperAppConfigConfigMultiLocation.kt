/*
 * Carries one optional multiLocationEnabled flag and encodes or decodes it as JSON with Moshi,
 * building the adapter anew inside each method. Absent keys decode to null, so callers see three
 * states: true, false or unset.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigMultiLocation(
    @Json(name = "multiLocationEnabled")
    val multiLocationEnabled: Boolean? = null,
) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAppConfigConfigMultiLocation> =
            moshi.adapter(PepperAppConfigConfigMultiLocation::class.java)
        // When multiLocationEnabled is null, the key is left out of the output.
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigMultiLocation? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAppConfigConfigMultiLocation> =
                moshi.adapter<PepperAppConfigConfigMultiLocation>(PepperAppConfigConfigMultiLocation::class.java)

            // Returns null only for the literal null input; a string such as "yes" for the flag
            // throws.
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
