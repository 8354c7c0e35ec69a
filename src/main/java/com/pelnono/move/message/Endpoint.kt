package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Target of a message: an id and the type of that id.
 */
@Serializable
data class Endpoint(
    @SerialName("to_id") val toId: String? = null,
    @SerialName("to_id_type") val toIdType: String? = null,
)
