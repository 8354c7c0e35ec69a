/*
 * Handles the local side of SDP negotiation. When an offer or answer is created, it keeps an
 * edited copy, applies a description to the peer's connection, sends the copy through the client
 * and marks the peer accepted. The other callbacks only log.
 */
package com.pelnono.move.client

import com.pelnono.peppermoveutils.Logger
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * SDP observer for local (our sent) description.
 */
class SdpObserverLocal(
    private val moveClient: IPepperMoveClient,
    val peer: Peer
) : SdpObserver {
    companion object {
        private const val TAG = "Client.SdpObserverLocal"
    }

    var localSdp: SessionDescription? = null

    override fun onCreateSuccess(origSdp: SessionDescription) {
        Logger.v(TAG, "SDP on create success")
        // Only the first created description is handled. Later onCreateSuccess calls leave
        // localSdp, the connection and the peer unchanged.
        if (localSdp == null) {
            Logger.v(TAG, "Setting local description")
            // Set constrained baseline mod and send description to remote peer
            var sdpString = origSdp.description
            sdpString = sdpString.replace("profile-level-id=640c1f", "profile-level-id=42e01f")
            // A new SessionDescription is built from the edited text. The original's type is kept,
            // so an offer stays an offer and an answer stays an answer.
            val sdp = SessionDescription(origSdp.type, sdpString)
            localSdp = sdp
            peer.localPeerConnection?.setLocalDescription(peer.sdpObserverLocal, origSdp)
            (moveClient as? KotlinMoveClient)?.sendVideoMessage(peer, sdp)
            peer.accepted = true
        }
    }

    override fun onSetSuccess() {
        localSdp?.let {
            Logger.v(TAG, "SDP on set success with localsdp: " + it.description)

        } ?: Logger.v(TAG, "SDP on set success but no local sdp set ")

    }

    override fun onCreateFailure(error: String) {
        Logger.v(TAG, "SDP on create Failure: $error")

    }

    override fun onSetFailure(error: String) {
        Logger.v(TAG, "SDP on set failure: $error")

    }
}
