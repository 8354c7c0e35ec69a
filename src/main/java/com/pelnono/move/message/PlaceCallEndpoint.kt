/*
 * Serializable call target whose properties map to the snake_case keys to_id and to_id_type
 * through SerialName.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceCallEndpoint(
    @SerialName("to_id") val toId: String,
    @SerialName("to_id_type") val toIdType: String = "TN",
)
