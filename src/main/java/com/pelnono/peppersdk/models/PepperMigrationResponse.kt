/*
 * Reports whether a migration took place and carries the subscription payload untyped. Because
 * subscription is Any?, Moshi decodes it with its generic object adapter into maps, lists,
 * strings, numbers or booleans, so callers must check its runtime type before use.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperMigrationResponse (
        @Json(name = "migrated") val migrated: Boolean? = null,
        @Json(name = "subscription") val subscription: Any? = null
) : Serializable {

        companion object {
                private const val serialVersionUID: Long = 123

                @Throws(IOException::class)
                fun fromJSONString(jsonStr: String): PepperMigrationResponse? {
                        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val adapter: JsonAdapter<PepperMigrationResponse> = moshi.adapter(PepperMigrationResponse::class.java)
                        return adapter.fromJson(jsonStr)
                }
        }

        fun toJSONString(): String {
                val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val adapter: JsonAdapter<PepperMigrationResponse> = moshi.adapter(PepperMigrationResponse::class.java)
                return adapter.toJson(this)
        }
}
