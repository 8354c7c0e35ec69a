/*
 * Holds a subscribe request's service list, which decodes as empty when absent.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeRequestFields(
    val services: List<SubscribeRequestService> = emptyList()
)
