package com.pelnono.peppersdk.models

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

/**
 * equals and hashCode come from the data class and use only atType, so map entries are ignored
 * when comparing. The fields besides @type are the map's entries, read and written by Adapter.
 */
@Keep
data class PepperProtobufAny(
    @Json(name="@type")
    val atType: String? = null,
) : HashMap<String, Any>(), Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
        fun fromJSONString(jsonStr: String): PepperProtobufAny? {
            val moshi = Moshi.Builder().add(Adapter()).add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(PepperProtobufAny::class.java)
            return jsonAdapter.fromJson(jsonStr)
        }
    }
    fun toJSONString(): String? {
        val moshi = Moshi.Builder().add(Adapter()).add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(PepperProtobufAny::class.java)
        return jsonAdapter.toJson(this)
    }

    class Adapter {
        @FromJson
        fun fromJson(json: Map<String, Any>): PepperProtobufAny =
            PepperProtobufAny(json["@type"] as String?).apply { putAll(json - "@type") }

        @ToJson
        fun toJson(value: PepperProtobufAny): Map<String, Any> =
            (value.atType?.let { mapOf("@type" to it) } ?: emptyMap()) + value
    }
}
