package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * Subscribe request specific subscription new state.
 * @property name Subscription name.
 * @property status Subscribe request specific subscription status.
 */
@Serializable
data class SubscribeRequestSubscription(val name: String, val status: SubscriptionStatus = SubscriptionStatus.SUBSCRIBED)
