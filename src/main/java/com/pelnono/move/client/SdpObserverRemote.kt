/*
 * Reacts once a remote description has been applied to the peer's connection. On a peer that did
 * not make the offer, it starts the answer, which then goes through SdpObserverLocal.
 */
package com.pelnono.move.client

import com.pelnono.peppermoveutils.Logger
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * SDP observer for remote (sent by other peer).
 */
class SdpObserverRemote(
    val peer: Peer
) : SdpObserver {
    companion object {
        private const val TAG = "Client.SdpObserverRemote"
    }

    override fun onCreateSuccess(origSdp: SessionDescription) {
        Logger.v(TAG, "SDP remote on create success")
    }

    override fun onSetSuccess() {
        Logger.v(TAG, "SDP remote on set success")
        if (!peer.offer) {
            // Not the offering side, so answer the remote offer
            Logger.v(TAG, "SDP remote Creating answer")
            // The created answer goes to peer.sdpObserverLocal.onCreateSuccess, which sets and
            // sends it. Nothing is created if localPeerConnection is null.
            peer.localPeerConnection?.createAnswer(peer.sdpObserverLocal, peer.mediaConstraints)
        }
    }

    override fun onCreateFailure(error: String) {
        Logger.w(TAG, "SDP on create Failure: $error")
    }

    override fun onSetFailure(error: String) {
        Logger.w(TAG, "SDP on set failure: $error")
    }
}
