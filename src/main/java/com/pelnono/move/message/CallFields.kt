/*
 * Call details with all fields optional; callId maps to JSON key call_id, and a missing endpoints
 * decodes to an empty list.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallFields(
    val channel: Int? = null,
    @SerialName("endpoints")
    val endpoints: List<Endpoint>? = ArrayList(),
    @SerialName("call_id")
    val callId: String? = null
)
