package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message target.
 * @property clientId message target client id.
 */
@Serializable
data class Target(
    @SerialName("client_id")
    val clientId: String? = null,
)
