/*
 * Serializable camera-event message in which every property has a default, so keys missing from
 * the input still decode.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key device_id maps to deviceId, and an absent data decodes as null.
 */
@Serializable
data class CreateCameraEventFields (
    val from: CreateCameraEventFrom = CreateCameraEventFrom(),
    val account: String = "",

    @SerialName("device_id")
    val deviceId: String = "",
    val type: String = "",
    val data: CreateCameraEventData? = null
) {}
