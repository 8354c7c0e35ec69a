/*
 * Data model for a list of activity documents plus a found count, both nullable. It is converted
 * to and from a JSON string with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountActivity (
    @Json(name = "docs")
    val docs: List<PepperAccountActivityDocs>? = null,

    @Json(name = "found")
    val found: Int? = null
) : Serializable
{
    fun toJSONString(): String
    {
        // KotlinJsonAdapterFactory lets Moshi build the object through its Kotlin constructor, so
        // the null defaults apply.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountActivity::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr:String): PepperAccountActivity?
        {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountActivity::class.java)
            // Input {} yields docs and found both null, and the JSON literal null returns null.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
