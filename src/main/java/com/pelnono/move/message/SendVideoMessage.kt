/*
 * Serializable outgoing message wrapping SendVideoFields, with fixed model "message" and operation
 * "send".
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class SendVideoMessage(
    val fields: SendVideoFields
) : OutgoingMessage() {
    override val model: String = "message"
    override val operation: String = "send"
}
