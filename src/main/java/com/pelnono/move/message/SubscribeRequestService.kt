/*
 * Serializable service entry for a subscribe request; subscriptions default to an empty list.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeRequestService(
    val id: String,
    val type: ServiceType,
    val subscriptions: List<SubscribeRequestSubscription> = emptyList(),
)
