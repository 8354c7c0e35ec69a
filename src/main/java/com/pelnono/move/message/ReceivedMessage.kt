/*
 * Common shape of decoded incoming messages; a non-empty errorMessage makes hasError true.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * Base interface for received messages.
 */
@Serializable
sealed interface ReceivedMessage {
    /**
     * Selects the concrete subtype during decoding; unknown or missing values decode as
     * BasicReceivedMessage.
     */
    val model: String?
    val operation: String?
    val version: String
        get() = "1.0"
    val id: String?
    val result: Result?
    val errorMessage: String?

    fun hasError(): Boolean = errorMessage?.isNotEmpty() == true
}
