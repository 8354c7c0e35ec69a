/*
 * Serializable sender record with three nullable fields, two of them renamed on the wire.
 */
package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is an experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class IceCandidateSender(
    // Left out of the output entirely while unset
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("contact_id") val contactId: String? = null,
    @SerialName("CID") val cid: String? = null,
    val name: String? = null
)
