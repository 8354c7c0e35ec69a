/*
 * Serializable envelope wrapping IceCandidateData with call id, class, priority, and sender and
 * recipient, both of type IceCandidateSender.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys and the reserved word class, and expectedResults takes the
 * string "false" when the key is absent on decode.
 */
@Serializable
data class IceCandidateFields(
    @SerialName("call_id") val callId: String,
    val data: IceCandidateData,
    @SerialName("expected_results") val expectedResults: String = "false",
    val from: IceCandidateSender,
    @SerialName("class") val messageClass: String,
    val priority: String,
    val to: IceCandidateSender,
)
