/*
 * Holds the fields of a move message as a kotlinx.serialization data class, where every property
 * has a default, so a JSON object missing any key still decodes.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Services and endpoints default to empty lists rather than null, and page defaults to 0. The only
 * var is messageClass, which is mapped to the JSON key "class" because class is reserved in
 * Kotlin.
 */
@Serializable
data class MoveFields(
    // Identification
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("device_type") val deviceType: String? = null,
    val username: String? = null,

    // Routing
    val from: Sender? = null,
    val to: Sender? = null,

    // Role Flags
    val sender: Boolean? = null,
    val listener: Boolean? = null,
    val owner: Boolean? = null,

    // Operational Intent
    val priority: String? = null,
    val services: List<PepperMoveService>? = ArrayList(),

    // Data Payload
    val data: MoveData? = null,
    @SerialName("expected_results") val expectedResults: String? = null,
    @SerialName("class") var messageClass: String? = null,
    // Context
    val account: String? = null,
    val channel: Int? = null,
    val page: Int = 0,

    // Specialized Fields
    @SerialName("endpoints") val endpoints: List<Endpoint>? = ArrayList(),
    @SerialName("call_type") val callType: String? = null
)
