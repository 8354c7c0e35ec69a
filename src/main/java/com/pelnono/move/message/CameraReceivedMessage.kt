/*
 * Holds a decoded camera message, pairing the ReceivedMessage properties with notification, target
 * and fields payloads.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are absent, and model falls back to
 * camera.
 */
@Serializable
data class CameraReceivedMessage(
    override val model: String? = "camera",
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result = Result(),
    override val errorMessage: String? = null,
    val notification: Notification = Notification(),
    val target: Target? = null,
    val fields: MoveFields? = null,
) : ReceivedMessage
