package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields inside a `call.call` message that places an outgoing call.
 *
 * Defaults (`call_type`, `sender`, `listener`, `substream`) are only
 * written when they differ from the default or the format asks for
 * defaults; `channel` is left out entirely while it is null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PlaceCallFields(
    @SerialName("call_type") val callType: String = "WebRTC",
    @EncodeDefault(EncodeDefault.Mode.NEVER) val channel: Int? = null,
    val from: OutgoingMessageSender,
    val endpoints: List<PlaceCallEndpoint>,
    val sender: String = "true",
    val listener: String = "true",
    @SerialName("substream") val multistream: Boolean = false
)
