/*
 * Holds the response to an account deletion request and converts it to and from JSON with Moshi's
 * Kotlin reflection adapter, building a new Moshi instance on each call. Instances can also go
 * through Java serialization.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperAccountDeletionRequestCreateResponse(

    @Json(name="account_id")
    val accountId: String? = null,
    @Json(name="brand")
    val brand: String? = null,
    @Json(name="created")
    val created: String? = null,
    @Json(name="details")
    val details: String? = null,
    @Json(name="external_user_name")
    val externalUserName: String? = null,
    @Json(name="last_modified_by")
    val lastModifiedBy: String? = null,
    @Json(name="notes")
    val notes: String? = null,
    @Json(name="request_id")
    val requestId: Int? = null,
    @Json(name="requested_by")
    val requestedBy: String? = null,
    @Json(name="status")
    val status: String? = null
): Serializable {

    companion object {
        private const val serialVersionUID = 123L

        fun fromJSONString(
            jsonStr: String
        ): PepperAccountDeletionRequestCreateResponse? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(PepperAccountDeletionRequestCreateResponse::class.java).fromJson(jsonStr)
        }

    }
    /**
     * Null properties are left out of the output, so a parsed response that lacked some keys
     * round-trips without those keys coming back as nulls.
     */
    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(PepperAccountDeletionRequestCreateResponse::class.java).toJson(this)
    }
}
