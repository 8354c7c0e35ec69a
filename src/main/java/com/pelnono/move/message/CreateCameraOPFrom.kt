/*
 * Models the sender block that a camera operation message nests.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraOPFrom(
    val cid: String = "",
    val location: String = "",
    val account: String = "",
    @SerialName("device_id")
    val deviceId: String = ""
)
