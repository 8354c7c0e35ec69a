/*
 * Call payload for outgoing messages: the call_id, the sender, and an optional name and value.
 */
package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With NEVER, name and value are left out of the encoded output while they still hold their null
 * default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OutgoingCallFields(
    @SerialName("call_id")
    val callId: String,
    val from: OutgoingMessageSender,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val name: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val value: String? = null,
)
