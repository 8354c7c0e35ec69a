/*
 * Declares the client contract: connection and registration state, listener management, connect,
 * register, join and close, handling of incoming text, and commands addressed by device id or call
 * id. The websocket wrapper drives two of these members: it hands every received text frame to
 * processMessage, and it calls join when a send delayed until connection fires.
 */
package com.pelnono.move.client

import android.content.Context
import com.pelnono.move.PepperMoveListener
import org.webrtc.EglBase

/**
 * The Pepper Move client interface.
 */
interface IPepperMoveClient {
    var context: Context

    var hasMicPermission: Boolean
    var loginToken: String?
    var loginUserId: String?
    var eglBase: EglBase.Context?

    val cid: String?

    val isConnected: Boolean
    val isRegistered: Boolean
    val listeners: Set<PepperMoveListener>

    fun addListener(listener: PepperMoveListener)
    fun removeListener(listener: PepperMoveListener)

    fun connect(url: String, callback: ClientCallback?)
    fun close()
    fun register(userId: String, token: String, vendor: String, callback: RegistrationCallback)
    fun unregister()
    /**
     * Called by the websocket wrapper after connecting, just before each queued text is sent.
     */
    fun join()

    fun processMessage(message: String)

    fun createCameraCmd(deviceId: String, cmd: String)
    fun createCameraEvent(event: String, deviceId: String)
    fun placeCall(deviceId: String, type: String, multiStream: Boolean, callback: PlaceCallCallback)
    fun hangupCall(callId: String?)
    fun deviceInfo(deviceId: String)
    fun signalInfo(deviceId: String)
    fun sdCardFormat(deviceId: String)
    fun sdCardInfo(deviceId: String)
    fun sdCardUploadFile(deviceId: String, filename: String)
    fun sdCardDeleteFile(deviceId: String, filename: String)
    fun wakeDevice(deviceId: String)
    /**
     * The two PTZ commands report a Boolean result, while the other commands return nothing.
     */
    fun ptzControl(deviceId: String, action: String): Boolean
    fun ptzTapMove(deviceId: String, action: String): Boolean
    fun mute(callId: String, mute: Boolean)
    fun muteRemote(callId: String, mute: Boolean)
}
