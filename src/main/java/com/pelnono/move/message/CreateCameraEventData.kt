/*
 * Serializable camera event payload with one channel number; input that omits channel decodes it
 * as zero.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraEventData(
    val channel: Int = 0,
)
