/*
 * Wraps one account string, which has no default, so decoding fails when that key is absent.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountFields(
    val account: String
)
