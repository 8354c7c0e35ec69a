package com.pelnono.move.client

import org.webrtc.VideoTrack

/**
 * Callback interface for video track events.
 */
interface VideoTrackCallback {
    /**
     * Called when local video track is ready to be displayed.
     * @param track The local video track
     */
    fun onLocalTrack(track: VideoTrack)

    /**
     * Called when remote video track is received.
     * @param callId The call identifier
     * @param peerId The peer identifier
     * @param track The remote video track
     */
    fun onRemoteTrack(callId: String, peerId: String?, track: VideoTrack)
}
