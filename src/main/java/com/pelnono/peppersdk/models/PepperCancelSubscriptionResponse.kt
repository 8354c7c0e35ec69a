/*
 * Holds the server's reply to a subscription cancellation and converts it to and from JSON with
 * Moshi. Every property is nullable with a null default, so absent keys leave it null. Each
 * conversion builds its own Moshi instance with the reflection-based Kotlin adapter, so nothing is
 * shared between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperCancelSubscriptionResponse (
    
    @Json(name = "account_id")
    val accountId: String? = null,

    @Json(name = "external_subscription_id")
    val externalSubscriptionId: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "plan_code")
    val planCode: String? = null,

    @Json(name = "provider")
    val provider: Provider? = null,

    @Json(name = "status")
    val status: Status? = null
) : Serializable {

    enum class Provider(val value: String) {

        @Json(name= "recurly") recurly("recurly"),

        @Json(name= "apple") apple("apple")
    }
    
    enum class Status(val value: String) {

        @Json(name= "active") active("active"),

        @Json(name= "canceled") canceled("canceled"),

        @Json(name= "future") future("future"),

        @Json(name= "expired") expired("expired"),

        @Json(name= "paused") paused("paused"),

        @Json(name= "terminated") terminated("terminated")
    }

    companion object {

        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperCancelSubscriptionResponse? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(PepperCancelSubscriptionResponse::class.java)
            // Returns null when the text is the JSON literal null; malformed JSON throws an
            // IOException subclass.
            return adapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(PepperCancelSubscriptionResponse::class.java).toJson(this)
    }
}
