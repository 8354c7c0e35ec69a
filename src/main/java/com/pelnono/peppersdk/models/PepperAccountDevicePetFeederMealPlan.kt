/*
 * Holds a pet feeder meal plan that is read from and written to JSON by Moshi's reflection-based
 * Kotlin adapter. Every property is nullable with a null default, so keys missing from the input
 * leave their fields null. Each conversion builds its own Moshi instance, so calls share no state.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

data class PepperAccountDevicePetFeederMealPlan(
    @Json(name = "days") val days: List<Days>? = null,
    @Json(name = "enabled") val enabled: Int? = null,
    @Json(name = "foodQuantity") val foodQuantity: Int? = null,
    @Json(name = "meal_time_offset_ms") val mealTimeOffsetMs: Int? = null
) : Serializable {

    enum class Days(val value: String) {
        @Json(name = "Mon")
        mon(value = "Mon"),
        @Json(name = "Tue")
        tue(value = "Tue"),
        @Json(name = "Wed")
        wed(value = "Wed"),
        @Json(name = "Thu")
        thu(value = "Thu"),
        @Json(name = "Fri")
        fri(value = "Fri"),
        @Json(name = "Sat")
        sat(value = "Sat"),
        @Json(name = "Sun")
        sun(value = "Sun")
    }

    companion object {
        /**
         * A const in the companion becomes a static field of the outer class, which is where Java
         * serialization looks for it.
         */
        private const val serialVersionUID = 123L;

        /**
         * Returns null when the text is the JSON literal null; malformed JSON throws instead.
         */
        fun fromJSONString(jsonStr: String): PepperAccountDevicePetFeederMealPlan? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperAccountDevicePetFeederMealPlan::class.java)
            return jsonAdapter.fromJson(jsonStr);
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperAccountDevicePetFeederMealPlan::class.java)
        return jsonAdapter.toJson(this);
    }
}
