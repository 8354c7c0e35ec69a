/*
 * Describes an outgoing camera notification as a serializable message with an id and nested fields
 * for class, device, expected results, sender and optional data. The file opts into the
 * experimental serialization API because it uses EncodeDefault to drop null optional values from
 * the encoded output.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CameraNotifMessage(
    val id: String,
    val fields: Fields,
) : OutgoingMessage() {
    /**
     * These are constant overrides, so every instance reports the same model and operation.
     */
    override val model: String = "camera"
    override val operation: String = "cameraNotif"

    // Unset optional values are left out of the output entirely
    @Serializable
    data class Data(
        @EncodeDefault(EncodeDefault.Mode.NEVER) val filename: String? = null,
        @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("direction") val ptzDirection: String? = null,
        @EncodeDefault(EncodeDefault.Mode.NEVER) val channel: Int? = null,
    )

    /**
     * All three sender ids are required and are written under the renamed keys contact_id, CID and
     * account_id.
     */
    @Serializable
    data class From(
        @SerialName("contact_id") val contactId: String,
        @SerialName("CID") val cid: String,
        @SerialName("account_id") val accountId: String,
    )

    /**
     * When data is null, the encoded fields have no "data" key at all rather than "data": null.
     */
    @Serializable
    data class Fields(
        @SerialName("class") val classType: String,
        @SerialName("device_id") val deviceId: String,
        @SerialName("expected_results") val expectedResults: String,
        val from: From,
        @EncodeDefault(EncodeDefault.Mode.NEVER) val data: Data? = null,
    )
}
