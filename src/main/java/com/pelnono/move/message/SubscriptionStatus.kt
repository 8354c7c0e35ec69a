/*
 * Lists the two subscription statuses, written as lowercase strings when serialized.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subscribe request specific subscription status.
 */
@Serializable
enum class SubscriptionStatus {
    /**
     * Renaming a constant leaves its serialized value unchanged.
     */
    @SerialName("available")
    AVAILABLE,
    @SerialName("subscribed")
    SUBSCRIBED,
}
