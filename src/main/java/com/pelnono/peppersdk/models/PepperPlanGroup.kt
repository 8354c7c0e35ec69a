/*
 * Converts a named group of plans to and from JSON with Moshi; the "_id" key holds a nested id
 * object, not a plain string. All properties default to null, so absent keys stay null.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPlanGroup(
    @Json(name = "_id")
    val id: PepperPlanGroupId? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "plans")
    val plans: List<PepperPlan>? = null
) : Serializable {
    fun toJSONString(): String{
        // A new reflective Moshi instance is built on every call; nothing is cached between
        // conversions.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperPlanGroup::class.java).toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlanGroup?{
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperPlanGroup::class.java).fromJson(jsonStr)
        }
    }
}
