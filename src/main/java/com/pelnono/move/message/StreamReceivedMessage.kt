/*
 * Decodes a received stream message: model defaults to "stream", result has no default, and the
 * error_message key maps to errorMessage.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamReceivedMessage(
    override val model: String = "stream",
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result?,
    @SerialName("error_message")
    override val errorMessage: String? = null,
) : ReceivedMessage
