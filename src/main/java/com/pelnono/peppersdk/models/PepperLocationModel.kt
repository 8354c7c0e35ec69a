package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

/**
 * accountId, devices, isPristine and locationId must be present, while address and name become
 * null when absent. devices allows null entries, so ["a", null] parses to a two-element list.
 */
data class PepperLocationModel(
    /*
     * ID of the account on which the location was created.
     */
    @Json(name = "accountId")
    val accountId: String,
    /*
     * List of device Ids associated with the location.
     */
    @Json(name = "devices")
    val devices: List<String?>,
    /*
     * Indicates whether a location is considered to be pristine.
     */
    @Json(name = "isPristine")
    val isPristine: Boolean,
    /*
     * ID of the location.
     */
    @Json(name = "locationId")
    val locationId: String,
    /*
     * This is not a required field
     */
    @Json(name = "address")
    val address: PepperAddressModel? = null,
    /*
     * This is not a required field
     */
    @Json(name = "name")
    val name: String? = null
) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 123L
                /**
                 * Creates an instance of PepperLocationModel from a json string
                 */
                fun fromJSONString(jsonStr: String): PepperLocationModel? {
                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                    val adapter: JsonAdapter<PepperLocationModel> = moshi.adapter<PepperLocationModel>(PepperLocationModel::class.java)
                    // Returns null for a top-level JSON null. A missing required field throws.
                    return adapter.fromJson(jsonStr)
                }
        }

        /**
         * Retrieves the json string representation of PepperLocationModel
         */
        fun toJSONString() : String {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<PepperLocationModel> = moshi.adapter<PepperLocationModel>(PepperLocationModel::class.java)
            // Moshi drops null properties by default, so a null address or name is left out of the
            // output rather than written as null.
            return adapter.toJson(this)
        }
}
