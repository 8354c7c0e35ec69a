/*
 * Holds one call's ICE servers and its peers, keyed by CID in insertion order; peers are created
 * from message senders and removed one at a time or all at once.
 */
package com.pelnono.move.client

import com.pelnono.move.message.Sender
import com.pelnono.peppermoveutils.Logger
import org.webrtc.PeerConnection

class Call internal constructor(
    val id: String
) {
    val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()
    val peers: MutableMap<String, Peer> = LinkedHashMap()
    val peerList: List<Peer>
        get() = peers.values.toList()
    val peerCount: Int
        get() = peers.size

    fun clearPeers() {
        peers.clear()
    }

    /**
     * A sender without a CID yields null, and a peer already stored keeps its fields, because
     * copyFrom runs only when the CID is new.
     */
    fun findOrAddPeerBySender(sender: Sender): Peer? {
        val cid = sender.cid
        if (cid == null) {
            Logger.w(TAG, "findOrAddPeerBySender(): No CID")
            return null
        }
        if (!peers.containsKey(cid)) {
            val newPeer = Peer(cid, this)
            newPeer.copyFrom(sender)
            peers[cid] = newPeer
        }

        return peers[cid]
    }

    fun removePeer(peer: Peer) {
        peers.remove(peer.cid)
    }

    companion object {
        private const val TAG = "Client.Call"
    }
}
