/*
 * Wraps a single optional forgotPassword template string and converts it to and from JSON through
 * Moshi. A missing or null key decodes to null, since the only property defaults to null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAppConfigConfigEmailTemplates(
    @Json(name = "forgotPassword")
    val forgotPassword: String? = null,
) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAppConfigConfigEmailTemplates> =
            moshi.adapter(PepperAppConfigConfigEmailTemplates::class.java)
        // A null forgotPassword is omitted, so the default instance encodes as {}.
        return jsonAdapter.toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfigEmailTemplates? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAppConfigConfigEmailTemplates> =
                moshi.adapter<PepperAppConfigConfigEmailTemplates>(PepperAppConfigConfigEmailTemplates::class.java)

            // Unknown keys are skipped; a non-string forgotPassword throws rather than returning
            // null.
            return jsonAdapter.fromJson(jsonStr)
        }

        private const val serialVersionUID: Long = 123
    }
}
