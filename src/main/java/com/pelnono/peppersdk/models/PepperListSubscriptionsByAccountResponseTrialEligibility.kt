/*
 * Wraps the list of plan identifiers an account may start a trial for. It is nested as the
 * trialEligibility value of the subscriptions-by-account response and uses the same per-call Moshi
 * conversion to and from JSON.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

/**
 * An empty plans array parses to an empty list, but a missing or null plans key makes the
 * reflective adapter throw.
 */
data class PepperListSubscriptionsByAccountResponseTrialEligibility(
    /*
     * Plans that this account is eligible for a trial.
     */
    @Json(name = "plans")
    val plans: List<String>
) : Serializable {

        companion object {
            /**
             * This class must be Serializable because the enclosing Serializable response holds it
             * as a field, and stored forms stay readable only while this version is unchanged.
             */
            private const val serialVersionUID: Long = 123L
                /**
                 * Creates an instance of PepperListSubscriptionsByAccountResponseTrialEligibility from a json string
                 */
                fun fromJSONString(jsonStr: String): PepperListSubscriptionsByAccountResponseTrialEligibility? {
                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                    val adapter: JsonAdapter<PepperListSubscriptionsByAccountResponseTrialEligibility> = moshi.adapter<PepperListSubscriptionsByAccountResponseTrialEligibility>(PepperListSubscriptionsByAccountResponseTrialEligibility::class.java)
                    return adapter.fromJson(jsonStr)
                }
        }

        /**
         * Retrieves the json string representation of PepperListSubscriptionsByAccountResponseTrialEligibility
         */
        fun toJSONString() : String {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperListSubscriptionsByAccountResponseTrialEligibility> = moshi.adapter<PepperListSubscriptionsByAccountResponseTrialEligibility>(PepperListSubscriptionsByAccountResponseTrialEligibility::class.java)
            // Writes the list under the key plans, so a two-entry list gives {"plans":["a","b"]}.
            return adapter.toJson(this)
        }
}
