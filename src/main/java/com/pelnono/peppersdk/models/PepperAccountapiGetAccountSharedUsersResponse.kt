/*
 * Models the shared-users listing reply as a nullable list of PepperAccountapiAccountSharedUser
 * and converts it with Moshi. Serialization and parsing each build a reflective Kotlin adapter
 * that also handles the list elements, and neither method depends on the other having run.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the list and its
 * PepperAccountapiAccountSharedUser elements are serializable too.
 */
data class PepperAccountapiGetAccountSharedUsersResponse(
    @Json(name = "sharedUsers")
    val sharedUsers: List<PepperAccountapiAccountSharedUser>? = null,
) : Serializable {

    fun toJSONString(): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAccountapiGetAccountSharedUsersResponse> =
            moshi.adapter(PepperAccountapiGetAccountSharedUsersResponse::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Fixed version stamp for Java serialization, and changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 123

        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAccountapiGetAccountSharedUsersResponse? {
            val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAccountapiGetAccountSharedUsersResponse> =
                moshi.adapter(PepperAccountapiGetAccountSharedUsersResponse::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
}
