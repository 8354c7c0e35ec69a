package com.pelnono.move.client

/**
 * Operation callback interface.
 */
interface ClientCallback {
    /**
     * Neither method carries data; the websocket calls only onSuccess, once its connection opens.
     */
    fun onSuccess()
    fun onFailure()
}
