package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RegistrationRequestFields - Strongly-typed fields for registration requests
 *
 * Provides type-safe registration parameters.
 */
@Serializable
data class RegistrationRequestFields(
    val username: String,
    @SerialName("device_id")
    val deviceId: String,
    val token: String,
    val vendor: String,

    /**
     * Optional list of services
     */
    val services: List<PepperMoveService>? = null
) {
    /**
     * Device type - defaults to "android"
     */
    @SerialName("device_type")
    val deviceType: String = "android"
}
