/*
 * Serializable subscription record in which both fields may be absent from input, with status then
 * defaulting to null.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class PepperMoveSubscription(
    val status: SubscriptionStatus? = null,
    val name: String = "",
)
