/*
 * Wraps call statistics fields in a serializable outgoing message whose overrides fix its model
 * and operation values.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * accept-update/call - Update call statistics.
 */
@Serializable
data class CallStatsMessage(
    val fields: CallStatsFields
) : OutgoingMessage() {
    override val model = "call"
    override val operation = "accept-update"
}
