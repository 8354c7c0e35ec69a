/*
 * Serializable record of sender identifiers, names, location and contact, call, device and camera
 * IDs.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class Sender(
    @SerialName("contact_id") val contactId: String? = null,
    val id: String? = null,
    val name: String? = null,
    @SerialName("CID") val cid: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("call_id") val callId: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    val location: String? = null,
    @SerialName("camera_id") val cameraId: String? = null
)
