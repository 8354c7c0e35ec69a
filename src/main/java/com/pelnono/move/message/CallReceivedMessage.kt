/*
 * Describes an incoming call message that implements ReceivedMessage, with every property
 * defaulted so JSON that omits any key still decodes.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the model key is absent it decodes as "call", and the JSON key error_message fills
 * errorMessage.
 */
@Serializable
data class CallReceivedMessage(
    override val model: String? = "call",
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result? = null,
    @SerialName("error_message")
    override val errorMessage: String? = null,
    val fields: CallFields? = null,
) : ReceivedMessage
