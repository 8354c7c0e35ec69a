/*
 * Carries one guest user's sharing record (timestamps, deletion flag, role, status and inviter)
 * and converts it to and from JSON through Moshi's reflective Kotlin adapter, keyed by each @Json
 * name.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.io.Serializable

data class PepperAccountsSharedUser (

    @Json(name = "created")
    val created: String? = null,

    @Json(name = "deleted")
    val deleted: Boolean? = null,

    /* Id of User that invited this user. */
    @Json(name = "invitedByUserId")
    val invitedByUserId: String? = null,

    @Json(name = "lastModified")
    val lastModified: String? = null,

    /* Role attributed to the guest. */
    @Json(name = "role")
    val role: String? = null,

    /* Status of the guest. */
    @Json(name = "status")
    val status: String? = null,

    /* The id of the guest User. */
    @Json(name = "userAccountId")
    val userAccountId: String? = null

) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountsSharedUser> = moshi.adapter(PepperAccountsSharedUser::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        private const val serialVersionUID: Long = 123

        /**
         * A value of the wrong JSON type, such as "deleted":"yes", makes Moshi throw instead of
         * coercing it.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountsSharedUser? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountsSharedUser> = moshi.adapter(PepperAccountsSharedUser::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }

    }

}
