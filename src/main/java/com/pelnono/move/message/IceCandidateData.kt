/*
 * Serializable holder of candidate details, nested as the data field of IceCandidateFields.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class IceCandidateData(
    val id: String,
    val label: Int,
    val msgCounter: Int,
    val payload: String,
    val video: String,
)
