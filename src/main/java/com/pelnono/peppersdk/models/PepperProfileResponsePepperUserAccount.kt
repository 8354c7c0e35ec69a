/*
 * Maps one account object between JSON and Kotlin with Moshi's reflective Kotlin adapter. The
 * nested locations list and sendHelp object use their own model classes, so a single parse fills
 * the whole tree.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperProfileResponsePepperUserAccount (
    @Json(name = "account_id")
    val accountId: String? = null,

    @Json(name = "brand")
    val brand: String? = null,

    @Json(name = "locations")
    val locations: List<PepperProfileResponsePepperUserAccountLocations?>? = null,

    @Json(name = "owner_user_id")
    val ownerUserId: String? = null,

    @Json(name = "primary_location_id")
    val primaryLocationId: String? = null,

    @Json(name = "sendHelp")
    val sendHelp: PepperProfileResponsePepperUserAccountSendHelp? = null,

    @Json(name = "status")
    val status: String? = null
) : Serializable {
    fun toJSONString(): String {
        // A new Moshi instance is built on each call. Null properties are left out of the output,
        // so an account with every field null writes {}.
        val jsonAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(PepperProfileResponsePepperUserAccount::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        private const val serialVersionUID: Long = 123
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperProfileResponsePepperUserAccount? {

            val jsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(PepperProfileResponsePepperUserAccount::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
