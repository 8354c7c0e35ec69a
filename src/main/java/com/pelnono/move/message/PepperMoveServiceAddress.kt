/*
 * Serializable service address record; its addressType may be absent from input and then defaults
 * to null.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class PepperMoveServiceAddress(
    val addressType: String? = null,
    val address: String,
)
