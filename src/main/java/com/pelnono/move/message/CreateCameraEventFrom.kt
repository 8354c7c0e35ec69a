/*
 * Type of the from property; a missing cid or location decodes as an empty string.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class CreateCameraEventFrom (
    val cid: String = "",
    val location: String = ""
) {}
