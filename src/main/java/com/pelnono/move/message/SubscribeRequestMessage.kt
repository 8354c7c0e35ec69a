/*
 * Serializable outgoing subscribe request; id may be omitted, while model and operation are fixed
 * constants.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeRequestMessage(
    val id: String? = null,
    val fields: SubscribeRequestFields,
) : OutgoingMessage() {
    override val model: String = "registration"
    override val operation: String = "subscribe"
}
