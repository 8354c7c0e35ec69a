package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

data class PepperRpcStatus(

    // Code do status do rpc
    @Json(name = "code")
    val code: Int? = null,

    // Detalhes adicionais
    @Json(name = "details")
    val details: List<PepperProtobufAny>? = null,

    // Mensagem do rpc
    @Json(name = "message")
    val message: String? = null

): Serializable {
    //-----------------------------------------------------------------------------------------------------------------------------------
    // Inner / Nested Class
    //-----------------------------------------------------------------------------------------------------------------------------------
    companion object {
        /**
         * Compiled to a static field of PepperRpcStatus, where Java serialization looks for it.
         * Changing it makes previously serialized instances unreadable.
         */
        private const val serialVersionUID = 123L
        
        /**
         * Keys missing from the JSON keep their null defaults, and unknown keys are skipped.
         * Returns null for the JSON literal null. Malformed JSON or a mismatched value type throws
         * instead.
         */
        fun fromJSONString(jsonStr: String): PepperRpcStatus? {

            val moshi = Moshi.Builder()
                .add(PepperProtobufAny.Adapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter = moshi.adapter(PepperRpcStatus::class.java)

            return jsonAdapter.fromJson(jsonStr)
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    // Helpers
    //-----------------------------------------------------------------------------------------------------------------------------------

    fun toJSONString(): String? {

        val moshi = Moshi.Builder()
            .add(PepperProtobufAny.Adapter())
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<PepperRpcStatus> = moshi.adapter(PepperRpcStatus::class.java)
        // Properties that are null are omitted from the output rather than written as null.
        return jsonAdapter.toJson(this)
    }
}
