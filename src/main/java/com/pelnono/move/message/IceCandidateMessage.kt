/*
 * Serializable outgoing message carrying candidate fields and an id, with fixed model and
 * operation values.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class IceCandidateMessage(
    val fields: IceCandidateFields,
    val id: String
) : OutgoingMessage() {
    override val model: String = "message"
    override val operation: String = "send"
}
