/*
 * Outgoing message asking the camera model to run createEvent, nesting account, device, event
 * type, source and file name under fields.
 */
package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SdCardUploadFileMessage(
    val id: String,
    val fields: Fields
) : OutgoingMessage() {

    /**
     * Set in the class body rather than the constructor, so every instance sends the same model
     * and operation.
     */
    override val model: String = "camera"

    override val operation: String = "createEvent"

    @Serializable
    data class Fields(
        val account: String,
        @SerialName("device_id")
        val deviceId: String,
        val type: String,
        val from: From,
        val data: Data
    )

    @Serializable
    data class From(
        val cid: String,
        val location: String
    )

    /**
     * Callers must always give filename, while channel may be left out.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Data(
        // Left out of the output entirely while null.
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val channel: Int? = null,
        val filename: String
    )
}
