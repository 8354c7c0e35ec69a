/*
 * Holds the identifier object nested under a plan group's "_id" key, with its own "_id" and "name"
 * strings, and converts it to and from JSON through Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPlanGroupId(
    @Json(name = "_id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null
): Serializable {
    fun toJSONString(): String{
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperPlanGroupId::class.java).toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlanGroupId?{
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperPlanGroupId::class.java).fromJson(jsonStr)
        }
    }
}
