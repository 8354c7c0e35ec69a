/*
 * Holds one serialized message, with every field optional so that a message carrying any subset of
 * keys can be decoded.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take their defaults, and count becomes zero; the keys "class" and "call_id" map to
 * messageClass and callId.
 */
@Serializable
data class Message(

    @SerialName("class")
    val messageClass: String? = null,
    val from: Sender? = null,
    val operation: String? = null,
    @SerialName("call_id")
    val callId: String? = null,
    val data: MoveData? = null,
    val priority: String? = null,
    val name: String? = null,
    val value: String? = null,
    val count: Int = 0
)
