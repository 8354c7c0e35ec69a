package com.pelnono.move.client

/**
 * This class wraps a registrationCallback and removes itself from the
 * client callback collection when called.
 */
internal class KotlinMoveClientRegistrationCallback(private val callback: RegistrationCallback,
                                                    private val client: KotlinMoveClient) : RegistrationCallback {
    override fun onSuccess() {
        callback.onSuccess()
        // Removal follows the wrapped callback, so a throwing callback leaves this wrapper
        // registered.
        client.registrationCallbacks.remove(this)
    }

    override fun onFailure() {
        callback.onFailure()
        client.registrationCallbacks.remove(this)
    }
}
