/*
 * Wraps the list of plans found under the "plans" key and converts it to and from JSON with Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperPlansResponse (
    @Json(name = "plans")
    val plans: List<PepperPlan>
) : Serializable {
    fun toJSONString(): String{
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperPlansResponse::class.java).toJson(this)
    }
    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperPlansResponse?{
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperPlansResponse::class.java).fromJson(jsonStr)
        }
    }
}
