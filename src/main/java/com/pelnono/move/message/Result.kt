/*
 * Holds the decoded body of a message result as one flat serializable record in which every
 * property has a default, so the input may leave out any key.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys except for cid, callId and iceCandidates, which read CID,
 * call_id and ICE_Candidate. moveId and move_id are separate properties read from separate keys.
 * Because iceCandidates is nullable, an explicit null gives null, while a missing key gives an
 * empty list.
 */
@Serializable
data class Result(
    val video: String? = null,
    val msgCounter: Int = 0,
    @SerialName("CID")
    val cid: List<String>? = null,
    val id: String? = null,
    val count: Int = 0,
    val moveId: String? = null,
    val move_id: String? = null,
    @SerialName("call_id") val callId: String? = null,
    val screen_id: String? = null,
    val account_id: String? = null,
    val username: String? = null,
    val payload: String? = null,
    val services: List<PepperMoveService> = emptyList(),
    @SerialName("ICE_Candidate")
    val iceCandidates: List<IceCandidate>? = emptyList(),
    val snapshot_download_url: String? = null,
    val record_download_url: String? = null,
    val device: List<PepperMoveDevice> = emptyList(),
    val device_id: String? = null,
    val config: PepperMoveDevice? = null,
    val account: String? = null,
    val from: Sender? = null,
    val status: String? = null,
    val error: String? = null,
    val events: List<Event> = emptyList(),
    val event: Event? = null,
    val data: MoveData? = null
)
