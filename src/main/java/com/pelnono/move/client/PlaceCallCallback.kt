package com.pelnono.move.client

/**
 * Reports the outcome of placing a call. Either id may be null.
 */
interface PlaceCallCallback {
    fun onSuccess(callId: String?, callDeviceId: String?)
    fun onFailure(callId: String?, callDeviceId: String?, message: String?)
}
