/*
 * Outgoing message with model camera and operation wake, addressed by camera id.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraOPMessage(
    @SerialName("id") val cid: String,
    val fields: CreateCameraOPFields = CreateCameraOPFields()
) : OutgoingMessage() {
    override val model: String = "camera"
    override val operation: String = "wake"
}
