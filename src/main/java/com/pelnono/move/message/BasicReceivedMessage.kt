/*
 * Serializable ReceivedMessage holding a model, operation, id, result and error text.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * Only result lacks a default, so decoding requires its key.
 */
@Serializable
data class BasicReceivedMessage(
    override val model: String? = null,
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result?,
    override val errorMessage: String? = null
) : ReceivedMessage
