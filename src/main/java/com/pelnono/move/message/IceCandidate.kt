/*
 * Serializable record of optional server, password, username and address strings, each null by
 * default.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class IceCandidate(
    val server: String? = null,
    val password: String? = null,
    val username: String? = null,
    val address: String? = null,
)
