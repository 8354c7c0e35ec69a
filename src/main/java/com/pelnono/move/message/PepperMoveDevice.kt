/*
 * Holds one device record for kotlinx.serialization; every field is nullable with a null default,
 * so absent keys decode to null.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cameraId and deviceId rename their keys; the other properties, parms included, use their
 * own names as keys.
 */
@Serializable
data class PepperMoveDevice(
    val account: String? = null,
    @SerialName("camera_id") val cameraId: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    val id: String? = null,
    val type: String? = null,
    val version: String? = null,
    val parms: CameraParams? = null,
    val features: List<String>? = null
)
