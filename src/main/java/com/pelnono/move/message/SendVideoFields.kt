/*
 * Serializable send-video message wrapping SendVideoData with a sender, a nullable recipient and a
 * nullable call id.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives three properties the serialized keys call_id, expected_results and class; class
 * is a Kotlin keyword.
 */
@Serializable
data class SendVideoFields(
    val from: OutgoingMessageSender,
    val to: OutgoingMessageSender?,
    @SerialName("call_id")
    val callId: String?,
    val priority: String,
    val data: SendVideoData,
    @SerialName("expected_results")
    val expectedResults: String,
    @SerialName("class")
    val messageClass: String,
)
