/*
 * Describes a pet feeder's feeding state, food quantity, meal plan list and quick-feeding value,
 * and converts them to and from JSON through Moshi.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperAccountDevicePetFeeder (
    @Json(name="feedingState") val feedingState: String? = null,
    @Json(name="foodQuantity") val foodQuantity: Int? = null,
    @Json(name="mealPlan") val mealPlan: List<PepperAccountDevicePetFeederMealPlan>? = null,
    @Json(name="quickFeeding") val quickFeeding: Int? = null
) : Serializable {
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDevicePetFeeder::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountDevicePetFeeder? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDevicePetFeeder::class.java)
            // Returns null for the JSON literal null, and any missing key falls back to that
            // property's null default.
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
