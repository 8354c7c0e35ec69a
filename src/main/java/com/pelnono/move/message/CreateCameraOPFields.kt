/*
 * Models a serializable camera operation message with sender details and an optional payload.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a field is absent.
 */
@Serializable
data class CreateCameraOPFields(
    val from: CreateCameraOPFrom = CreateCameraOPFrom(),
    val account: String = "",
    @SerialName("device_id")
    val deviceId: String = "",
    val type: String = "",
    val data: CreateCameraOPData? = null
)
