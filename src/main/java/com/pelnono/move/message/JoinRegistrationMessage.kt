/*
 * Serializable outgoing message tagged model "registration", operation "join", carrying one id.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class JoinRegistrationMessage(val id: String): OutgoingMessage()  {
    override val model = "registration"
    override val operation = "join"
}
