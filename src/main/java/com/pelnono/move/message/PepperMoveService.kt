/*
 * Holds one service's serializable description, with every field defaulted so that missing keys
 * still decode, and picks the service's camera address from its address list.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

@Serializable
data class PepperMoveService(
    val type: ServiceType? = null,
    val id: String? = null,
    val name: String? = null,
    val parent: String? = null,
    val channel: Int = 0,
    val features: List<String>? = listOf(),
    val subscriptions: List<PepperMoveSubscription> = listOf(),
    val addresses: List<PepperMoveServiceAddress> = listOf(),
) {
    // First address whose type is either a camera or a channel, in list order
    fun getCameraAddress(): String? = addresses.firstOrNull {
        // Matching ignores case, so "Camera" also counts; with no match or an empty list, the
        // result is null.
        it.addressType.equals(TYPE_CAMERA, true) || it.addressType.equals(TYPE_CHANNEL, true)
    }?.address

    companion object {
        const val TYPE_CAMERA = "camera"
        const val TYPE_CHANNEL = "channel"
    }
}
