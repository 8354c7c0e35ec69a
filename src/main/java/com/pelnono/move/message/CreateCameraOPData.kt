/*
 * Serializable payload holding a camera channel number, which decodes as 0 when the key is absent.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraOPData(
    val channel: Int = 0
)
