/*
 * Holds the reply to a registration request: every field is nullable, model defaults to
 * "registration", and the JSON key error_message fills errorMessage.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResultMessage(
    override val model: String? = "registration",
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result? = null,
    @SerialName("error_message") override val errorMessage: String? = null

) : ReceivedMessage
