/*
 * Pairs a subscription name with an optional available or subscribed status.
 */
package com.pelnono.move

data class PepperMoveSubscription (
    val status: Status? = null,
    val name: String
) {
    enum class Status {
        available,
        subscribed
    }
}
