package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/** Represents a device generically describing an IoT device with provider-specific IDs that can be mapped. */
data class PepperSubscribePayloadDevices (
    /**
     * Generic identifier for the IoT device subscribing */
    @Json(name="deviceId")
    val deviceId : String? = null,
    /**
     * The device model */
    @Json(name="deviceModel")
    val deviceModel : String? = null,
    /**
     * The device provider */
    @Json(name="deviceProvider")
    val deviceProvider : String? = null,
    /**
     * The device-specific identifier */
    @Json(name="externalDeviceId")
    val externalDeviceId : String? = null
) : Serializable {
    companion object {
        /**
         * Changing this UID makes instances serialized earlier with Java serialization fail to
         * deserialize.
         */
        private const val serialVersionUID =  123L
        /** Load an instance from a JSON string */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String) : PepperSubscribePayloadDevices? {
            // Every property is optional, so missing keys stay null instead of failing the parse.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<PepperSubscribePayloadDevices> = moshi.adapter<PepperSubscribePayloadDevices>(PepperSubscribePayloadDevices::class.java)
            return adapter.fromJson(jsonStr)
        }
    }

    /** Get a JSON string for this object */
    fun toJSONString() : String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<PepperSubscribePayloadDevices> = moshi.adapter<PepperSubscribePayloadDevices>(PepperSubscribePayloadDevices::class.java)
        // By default Moshi leaves null properties out, so unset fields are omitted from the output
        // rather than written as null.
        return adapter.toJson(this)
    }
}
