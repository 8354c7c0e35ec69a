/*
 * Serializable outgoing message asking the camera model to run createEvent, carrying a camera id
 * and event fields.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraEventMessage(
    @SerialName(value = "id")
    val cid: String,
    val fields: CreateCameraEventFields = CreateCameraEventFields()
) : OutgoingMessage() {
    override val model: String = "camera"

    override val operation: String = "createEvent"
}
