package com.pelnono.move

import com.pelnono.move.message.Event
import org.webrtc.VideoTrack

/**
 * Every callback has an empty default body, so an implementation overrides only the events it
 * handles. Device arguments use the com.pelnono.move.message type, written in full because this
 * package has its own PepperMoveDevice.
 */
interface PepperMoveListener {
    fun onReady() {}

    /**
     * This is called when addDevice is called with success.
     */
    fun addDevice(data: com.pelnono.move.message.PepperMoveDevice?, deviceID: String) {}

    /**
     * This is called when addDevice is called but failed.
     */
    fun addDeviceFail(deviceID: String, errorMessage: String?) {}


    /**
     * This is called when getConfig is called with success.
     */
    fun onConfigReceived(data: com.pelnono.move.message.PepperMoveDevice?, deviceID: String?) {}


    fun onAddLocalTrack(track: VideoTrack?) {}

    fun onAddRemoteTrack(callID: String, peerId: String?, track: VideoTrack?) {}

    fun onRemoveRemoteTrack(callID: String, peerId: String?, track: VideoTrack?) {}

    fun onHangup(callID: String) {}

    fun onCallId(callId: String, peerId: String) {}

    fun videoFrozen(isFrozen: Boolean?, peerId: String?, client: String?) {}

    fun audioMuted(isMuted: Boolean?, peerId: String?, client: String?) {}

    fun Garage1DoorEvent(deviceID: String) {}

    fun SpotLightOff(deviceID: String) {}

    fun SpotLightOn(deviceID: String) {}

    fun SnapShotEvent(url: String?, deviceID: String) {}

    fun RecordVideoEvent(imageURL: String?, videoURL: String?, deviceID: String) {}

    fun StopRecordVideoEvent(deviceID: String) {}

    fun PlaySirenEvent(deviceID: String) {}

    fun StopPlaySirenEvent(deviceID: String) {}

    fun AwakeEvent(deviceID: String) {}

    fun deviceThumbnailURLReceived(url: String?, deviceID: String) {}

    fun retrieveEventHistory(events: List<Event>?, page: Int) {}

    fun retrieveEventById(event: Event) {}

    /**
     * These maps are untyped and may be null, so their keys and values need checks before casting.
     */
    fun onConfigChange(data: Map<*, *>?, deviceID: String) {}

    fun onDeviceInfo(data: Map<*, *>?, deviceID: String) {}

    fun onSdCardInfo(data: Map<*, *>?, deviceID: String) {}

    fun onSdCardFormat(status: Boolean?, deviceID: String) {}

    fun onSdCardDeleteFile(status: Boolean?, deviceID: String) {}

    fun onSignalInfo(data: Map<*, *>?, deviceID: String) {}

    fun onVideo() {}

    fun onSetupResponse(peerId: String?) {}

    fun onHangupPeer(peerId: String?, connections: Int) {}

    fun onPromptForAnswerCall(callId: String?, cid: String?) {}

    fun onForwardResponse(callId: String?, peerId: String?) {}

    fun onMoveMessage(from: String?, fromCID: String?, message: String?) {}
}
