/*
 * Outgoing message that wraps call fields, with the operation defaulting to hangup and the model
 * fixed to call.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class OutgoingCallOperationMessage(
    val fields: OutgoingCallFields,
    override val operation: String = "hangup",
) : OutgoingMessage() {
    override val model: String = "call"
}
