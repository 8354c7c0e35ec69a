/*
 * Defines a kotlinx-serialized received message that carries an optional notification, target and
 * fields alongside the shared ReceivedMessage properties.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON without those keys still decodes; model falls back to
 * "registration", and errorMessage is read from the error_message key.
 */
@Serializable
data class NotificationReceivedMessage(
    override val model: String? = "registration",
    override val operation: String?=null,
    override val id: String? = null,
    override val result: Result? = null,
    @SerialName("error_message")
    override val errorMessage: String? = null,
    val notification: Notification? = null,
    val target: Target? = null,
    val fields: MoveFields? = null
) : ReceivedMessage
