/*
 * Serializable video, payload and message-counter values, nested as the data of SendVideoFields.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class SendVideoData(
    val video: String,
    val payload: String,
    val msgCounter: Int,
)
