/*
 * Serializable outgoing message that wraps account creation fields and always reports the model
 * "account" with the operation "create".
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountMessage(
    val fields: CreateAccountFields
) : OutgoingMessage() {
    override val model = "account"
    override val operation = "create"
}
