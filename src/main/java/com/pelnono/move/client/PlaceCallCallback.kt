package com.pelnono.move.client

/**
 * Reports the outcome of placing a call with its call id and device id.
 */
interface PlaceCallCallback {
    fun onSuccess(callId: String, callDeviceId: String)
    fun onFailure(callId: String, callDeviceId: String, message: String)
}
