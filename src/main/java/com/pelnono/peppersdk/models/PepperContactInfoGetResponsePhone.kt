/*
 * Holds one phone number with its id and type and converts it to and from JSON through Moshi,
 * mapping phone_type onto the nested PhoneType enum.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperContactInfoGetResponsePhone(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "phone_number")
    val phoneNumber: String? = null,
    @Json(name = "phone_type")
    val phoneType: PhoneType? = null
) : Serializable {

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperContactInfoGetResponsePhone::class.java).toJson(this)
    }

    companion object {
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperContactInfoGetResponsePhone? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperContactInfoGetResponsePhone::class.java).fromJson(jsonStr)
        }

        private const val serialVersionUID = 123L
    }

    enum class PhoneType(val value: String) {
        @Json(name = "mobile") mobile("mobile"),
        @Json(name = "home") home("home"),
        @Json(name = "work") work("work");
    }
}
