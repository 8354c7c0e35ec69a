/*
 * Describes a trial length as a count and a day, month or year unit, converted to and from JSON
 * with Moshi; both are required, so decoding fails if either key is missing.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPlanTrial(
    @Json(name = "duration")
    val duration: Int,

    @Json(name = "unit")
    val unit: Unit
) : Serializable {
    fun toJSONString(): String{
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperPlanTrial::class.java).toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlanTrial?{
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperPlanTrial::class.java).fromJson(jsonStr)
        }
    }
    @Suppress("EnumEntryName")
    enum class Unit(val value: kotlin.String) {
        @Json(name = "day")
        day("day"),
        @Json(name = "month")
        month("month"),
        @Json(name = "year")
        year("year");
    }
}
