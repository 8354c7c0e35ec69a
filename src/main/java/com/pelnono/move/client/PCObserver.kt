package com.pelnono.move.client

import com.pelnono.move.PepperMoveListener
import com.pelnono.peppermoveutils.Logger
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

/**
 * WebRTC observer for a single Peer. Remote tracks are recorded on the peer and forwarded to
 * listeners and the optional add callback; a removed remote video track likewise. Most other
 * events are only logged.
 */
class PCObserver(
    private val moveClient: IPepperMoveClient,
    private val peer: Peer,
    private val onAddTrackCallback: VideoTrackCallback? = null,
    private val onRemoveTrackCallback: VideoTrackCallback? = null
) : PeerConnection.Observer {

    companion object {
        private val TAG = "Client.PCObserver"
    }

    // Delegate listener access to moveClient
    private val listeners: Set<PepperMoveListener>
        get() = moveClient.listeners

    override fun onIceCandidate(candidate: IceCandidate) {
        try {
            // Send ICE candidate via the client
            (moveClient as? KotlinMoveClient)?.sendIceCandidate(peer, candidate)
            Logger.v(TAG, "Got ice candidate: $candidate")
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so a send error does not escape into the
            // WebRTC callback.
            Logger.e(TAG, "Error handling ice candidate", e)
        }
    }

    override fun onSignalingChange(eventType: PeerConnection.SignalingState) {
        Logger.v(TAG, "PC on signaling change: $eventType")
    }

    override fun onIceConnectionChange(eventType: PeerConnection.IceConnectionState) {
        Logger.v(TAG, "PC on ICE conn. change: $eventType")

        // FAILED is only logged; nothing here closes the peer or notifies listeners.
        if (eventType == PeerConnection.IceConnectionState.FAILED) {
            Logger.v(TAG, "Done with PC on ICE conn. change: $eventType")
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        // Intentional no-op
    }

    override fun onIceGatheringChange(eventType: PeerConnection.IceGatheringState) {
        Logger.v(TAG, "PC on ICE Gather change: $eventType")
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
        // Intentional no-op
    }

    override fun onAddStream(mediaStream: MediaStream) {
        // Deprecated in Unified Plan; only logged
        Logger.v(TAG, "PC on add stream (deprecated, should not be called in Unified Plan): $mediaStream")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        // Deprecated in Unified Plan; only logged
        Logger.v(TAG, "PC on remove stream (deprecated, should not be called in Unified Plan)")
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Logger.v(TAG, "OnDataChannel got called")
    }

    override fun onRenegotiationNeeded() {
        Logger.v(TAG, "onRenegotiationNeeded got called")
    }

    override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        Logger.v(TAG, "PC on Add Track for call ${peer.call.id} peer ${peer.cid}, streams=${mediaStreams.size}")
        // A throw from any listener stops the remaining listeners and the add callback; it is only
        // logged.
        try {
            val track = receiver.track()
            val isVideoTrack = track is VideoTrack

            if (isVideoTrack) {
                // Remember the remote stream, then notify all listeners about the video track
                if (mediaStreams.isNotEmpty()) {
                    peer.deviceToAppStream = mediaStreams[0]
                }
                
                // Each listener gets onVideo before onAddRemoteTrack, and the callback runs only
                // after every listener.
                for (listener in listeners) {
                    listener.onVideo()
                    listener.onAddRemoteTrack(peer.call.id, peer.cid, track)
                }
                
                // Call the callback if provided
                onAddTrackCallback?.onRemoteTrack(peer.call.id, peer.cid, track)
                
                Logger.v(TAG, "Remote video track added for peer ${peer.cid}")
            } else if (track is AudioTrack) {
                // Audio track - only remember the remote stream
                if (mediaStreams.isNotEmpty()) {
                    peer.deviceToAppStream = mediaStreams[0]
                }
                Logger.v(TAG, "Remote audio track added for peer ${peer.cid}")
            } else {
                // track() may return null, so the kind is read with a safe call.
                Logger.w(TAG, "Unknown track type received: ${track?.kind()}")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error handling add track", e)
        }
    }

    override fun onRemoveTrack(receiver: RtpReceiver) {
        Logger.v(TAG, "PC on Remove Track for call ${peer.call.id} peer ${peer.cid}")
        val track = receiver.track() as? VideoTrack ?: return
        // A copy: a listener may restart its call and so remove itself.
        for (listener in listeners.toList()) {
            listener.onRemoveRemoteTrack(peer.call.id, peer.cid, track)
        }
        onRemoveTrackCallback?.onRemoteTrack(peer.call.id, peer.cid, track)
    }
}
