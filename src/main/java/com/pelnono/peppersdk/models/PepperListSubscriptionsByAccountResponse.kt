/*
 * Models the response that lists an account's subscriptions together with its trial eligibility,
 * and converts it to and from JSON with Moshi. Both directions build a new Moshi instance with the
 * reflection-based Kotlin adapter, so Kotlin nullability and constructor defaults are honored.
 * Each call pays the builder setup cost again.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

/**
 * Neither property is nullable or has a default, so the reflective adapter throws on JSON that
 * lacks either key or holds null for it.
 */
data class PepperListSubscriptionsByAccountResponse(
    /*
     * The subscriptions property
     */
    @Json(name = "subscriptions")
    val subscriptions: List<PepperSubscription>,
    /*
     * The trialEligibility property
     */
    @Json(name = "trialEligibility")
    val trialEligibility: PepperListSubscriptionsByAccountResponseTrialEligibility
) : Serializable {

        companion object {
            /**
             * Fixed Java serialization version: if it changes, previously serialized instances
             * fail to deserialize.
             */
            private const val serialVersionUID: Long = 123L
                /**
                 * Creates an instance of PepperListSubscriptionsByAccountResponse from a json string
                 */
                fun fromJSONString(jsonStr: String): PepperListSubscriptionsByAccountResponse? {
                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                    val adapter: JsonAdapter<PepperListSubscriptionsByAccountResponse> = moshi.adapter<PepperListSubscriptionsByAccountResponse>(PepperListSubscriptionsByAccountResponse::class.java)
                    // Returns null only for the JSON literal null; malformed JSON or mismatched
                    // types throw instead.
                    return adapter.fromJson(jsonStr)
                }
        }

        /**
         * Retrieves the json string representation of PepperListSubscriptionsByAccountResponse
         */
        fun toJSONString() : String {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperListSubscriptionsByAccountResponse> = moshi.adapter<PepperListSubscriptionsByAccountResponse>(PepperListSubscriptionsByAccountResponse::class.java)
            return adapter.toJson(this)
        }
}
