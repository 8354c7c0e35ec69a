/*
 * Serializable message payload holding one optional integer channel, null by default.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class EventData(
    val channel: Int? = null
)
