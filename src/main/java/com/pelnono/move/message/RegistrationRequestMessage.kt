/*
 * Builds an outgoing registration request carrying its fields and an optional id, with model fixed
 * to "registration" and operation to "register".
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequestMessage(
    val fields: RegistrationRequestFields,
    val id: String? = null
) : OutgoingMessage() {
    override val model: String = "registration"
    override val operation: String = "register"
}
