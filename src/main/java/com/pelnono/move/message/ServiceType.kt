/*
 * Enum of service kinds, serialized as the lowercase strings voice and camera.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServiceType {
    @SerialName("voice")
    VOICE,
    @SerialName("camera")
    CAMERA
}
