package com.pelnono.move.message

import kotlinx.serialization.Serializable

/** Outgoing variant of `call.call` that places a new outbound call. */
@Serializable
data class PlaceCallMessage(
    val fields: PlaceCallFields
) : OutgoingMessage() {
    /**
     * Model and operation together name the `call.call` message.
     */
    override val model: String = "call"
    override val operation: String = "call"
}
