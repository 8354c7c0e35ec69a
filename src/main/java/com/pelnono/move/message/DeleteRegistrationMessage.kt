/*
 * Outgoing message with model registration and operation delete, naming the registration by id.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRegistrationMessage(
    val id: String,
) : OutgoingMessage() {
    override val model: String = "registration"
    override val operation: String = "delete"
}
