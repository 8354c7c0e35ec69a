package com.pelnono.move.client

/**
 * This class wraps a placeCallCallback, forwards the events for its
 * device to the wrapped callback and then removes itself from the
 * client callback collection.
 */
internal class KotlinMoveClientPlaceCallCallback(private val deviceId: String,
                                                 private val callback: PlaceCallCallback,
                                                 private val client: KotlinMoveClient) : PlaceCallCallback {
    override fun onSuccess(callId: String, callDeviceId: String) {
        // Events for other devices are ignored, so wrappers for several pending calls can all
        // receive each event.
        if (this.deviceId == callDeviceId) {
            callback.onSuccess(callId, this.deviceId)
            // Removal happens only after the wrapped callback returns. If that callback throws,
            // this wrapper stays registered.
            client.placeCallCallbacks.remove(this)
        }
    }

    override fun onFailure(callId: String, callDeviceId: String, message: String) {
        if (this.deviceId == callDeviceId) {
            callback.onFailure(callId, callDeviceId, message)
            client.placeCallCallbacks.remove(this)
        }
    }
}
