/*
 * Runs one client session against a server over a PepperMoveWebsocket. It registers the client,
 * places and answers calls through WebRTC peer connections, sends camera and device commands, and
 * passes server results to PepperMoveListener instances and to one-shot callbacks. Raw incoming
 * text enters through processMessage, which parses it and routes it by message type and operation
 * to a private handler. The register result fills cid, accountId, username and tn, and most
 * outgoing commands need these fields. unregister and a server "delete" clear them again, so the
 * expected order is connect, then register, then commands or calls. Calls and their peers are kept
 * in callCollection, and hangup, closePeer and the notification handlers all change it.
 */
package com.pelnono.move.client

import android.content.Context
import android.util.Log
import com.pelnono.move.PepperMoveListener
import com.pelnono.move.PepperMoveWebsocket
import com.pelnono.move.extensions.MoveStringExtension.createDeviceIdWithChannel
import com.pelnono.move.extensions.MoveStringExtension.parseDeviceId
import com.pelnono.move.message.AccountMessage
import com.pelnono.move.message.BasicReceivedMessage
import com.pelnono.move.message.CallReceivedMessage
import com.pelnono.move.message.CameraNotifMessage
import com.pelnono.move.message.CameraReceivedMessage
import com.pelnono.move.message.CreateAccountFields
import com.pelnono.move.message.CreateAccountMessage
import com.pelnono.move.message.CreateCameraEventData
import com.pelnono.move.message.CreateCameraEventFields
import com.pelnono.move.message.CreateCameraEventFrom
import com.pelnono.move.message.CreateCameraEventMessage
import com.pelnono.move.message.CreateCameraOPFields
import com.pelnono.move.message.CreateCameraOPFrom
import com.pelnono.move.message.CreateCameraOPMessage
import com.pelnono.move.message.DeleteRegistrationMessage
import com.pelnono.move.message.DeviceNotifMessage
import com.pelnono.move.message.IceCandidateData
import com.pelnono.move.message.IceCandidateFields
import com.pelnono.move.message.IceCandidateMessage
import com.pelnono.move.message.IceCandidateSender
import com.pelnono.move.message.JoinRegistrationMessage
import com.pelnono.move.message.Notification
import com.pelnono.move.message.NotificationReceivedMessage
import com.pelnono.move.message.OutgoingCallFields
import com.pelnono.move.message.OutgoingCallOperationMessage
import com.pelnono.move.message.OutgoingMessageSender
import com.pelnono.move.message.PepperMoveService
import com.pelnono.move.message.PlaceCallEndpoint
import com.pelnono.move.message.PlaceCallFields
import com.pelnono.move.message.PlaceCallMessage
import com.pelnono.move.message.ReceivedMessageParser
import com.pelnono.move.message.RegistrationRequestFields
import com.pelnono.move.message.RegistrationRequestMessage
import com.pelnono.move.message.RegistrationResultMessage
import com.pelnono.move.message.SdCardUploadFileMessage
import com.pelnono.move.message.SendVideoData
import com.pelnono.move.message.SendVideoFields
import com.pelnono.move.message.SendVideoMessage
import com.pelnono.move.message.ServiceType
import com.pelnono.move.message.StreamReceivedMessage
import com.pelnono.move.message.SubscribeRequestFields
import com.pelnono.move.message.SubscribeRequestMessage
import com.pelnono.move.message.SubscribeRequestService
import com.pelnono.move.message.SubscribeRequestSubscription
import com.pelnono.move.message.SubscriptionStatus
import com.pelnono.peppermoveutils.Logger
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Besides the interface members, it keeps the registration fields, the call collection and two
 * lists of pending callbacks. context is used again each time an audio device module is built and
 * each time a peer call is started.
 */
class KotlinMoveClient(override var context: Context) : IPepperMoveClient {
    /**
     * Iteration works on a snapshot, so a listener can add or remove listeners from inside a
     * callback without breaking the loop that is calling it. Adding the same listener twice has no
     * effect.
     */
    override val listeners = CopyOnWriteArraySet<PepperMoveListener>()

    /**
     * A plain list. The notify methods loop over a copy made with toList() because the wrappers
     * built in register remove themselves while that loop runs.
     */
    internal var registrationCallbacks = mutableListOf<RegistrationCallback>()

    /**
     * register records both values, and only the token goes into the registration request.
     */
    override var loginUserId: String? = null

    override var loginToken: String? = null

    /**
     * startCall reads this with !!, so it must be set before any call starts. If it is null,
     * startCall catches the exception and only logs it, and that call gets no media.
     */
    override var eglBase: EglBase.Context? = null

    /**
     * Taken from the id in a successful register result. It is cleared by unregister and by a
     * server "delete". join, the camera commands and sendIceCandidate do nothing while it is null,
     * and it is also sent with each registration request.
     */
    override var cid: String? = null

    /**
     * Read on each startCall, so a change only affects peers started afterwards.
     */
    override var hasMicPermission: Boolean = false

    /**
     * Set only when a register result carries a non-null id. Cleared by unregister and by a server
     * "delete".
     */
    override var isRegistered: Boolean = false

    var username: String? = null

    /**
     * Camera commands, sendCameraNotif, sendDeviceNotif, subscribe and createAccount all return
     * early while this is null.
     */
    var accountId: String? = null

    var tn: String? = null

    /**
     * Copy of the last successful register result, including its service list. Cleared together
     * with cid.
     */
    var currentRegistration: PepperMoveRegistration? = null

    /**
     * unregister and a server "delete" replace this with a new instance instead of emptying it. It
     * is internal so that other classes in the module can reach it.
     */
    internal var callCollection = CallCollection()
    private val allCalls: List<Call>
        get() = callCollection.getAllCalls()

    private val allPeers: List<Peer>
        get() {
            val peers = arrayListOf<Peer>()
            allCalls.forEach {
                peers.addAll(it.peerList)
            }
            return peers
        }

    /**
     * Linear scan that returns the first match. A null cid matches the first peer whose own cid is
     * null, and returns null if no peer has one.
     */
    private fun findPeerByCID(cid: String?): Peer? {
        allPeers.forEach { peer ->
            if (peer.cid == cid) {
                return peer
            }
        }
        return null
    }

    /**
     * Null until connect and again after close. Most send paths use ?., so a message built while
     * this is null is dropped without a log entry.
     */
    var webSocket: PepperMoveWebsocket? = null

    /**
     * False when no socket exists, as well as when the socket reports that it is disconnected.
     */
    override val isConnected: Boolean
        get() = webSocket?.isConnected == true

    override fun addListener(listener: PepperMoveListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PepperMoveListener) {
        listeners.remove(listener)
    }

    private fun notifyRegistrationSuccess() {
        registrationCallbacks.toList().forEach {
            it.onSuccess()
        }
    }

    private fun notifyRegistrationFailed() {
        registrationCallbacks.toList().forEach {
            it.onFailure()
        }
    }

    private var serverURL: String? = null

    /**
     * The socket gets this client and the caller's callback. webSocket is assigned only after
     * ws.connect() returns, so code that runs during connect still sees the previous socket, or
     * null.
     */
    override fun connect(url: String, callback: ClientCallback?) {
        this.serverURL = url
        val ws = PepperMoveWebsocket(url, this, callback)
        ws.connect()
        webSocket = ws
    }

    /**
     * Only the socket is dropped. Registration fields and calls stay as they are.
     */
    override fun close() {
        webSocket?.close()
        webSocket = null
    }

    /**
     * A null id or an unknown call is ignored. Otherwise the server is told first, and then the
     * call is torn down locally and listeners get onHangup.
     */
    override fun hangupCall(callId: String?) {
        Log.v(TAG, "hangupCall($callId)")
        if (callId == null) {
            return
        }

        // This order matters: hangupCall(it) reads stats from the peers and sends the hangup while
        // the peers still exist, and hangup(it) then closes and clears them.
        callCollection.get(callId)?.let {
            hangupCall(it)
            hangup(it)
        }
    }

    /**
     * Local teardown only; nothing is sent to the server. The call is removed from the collection
     * before its peers are closed, so closePeer finds no entry for this call and does not call
     * hangup again.
     */
    private fun hangup(call: Call) {
        Log.v(TAG, "hangup(Call)")
        callCollection.removeCall(call.id)
        // remove is false, so closePeer leaves each peer in the list that is being iterated. The
        // list is emptied afterwards in a single clearPeers call.
        call.peerList.forEach {
            closePeer(it, false)
        }
        call.clearPeers()
        listeners.forEach {
            it.onHangup(call.id)
        }
    }

    /**
     * Sends "hangup-peer" for the call, then closes and clears every peer while the call stays in
     * the collection. peerCount rises once per listener callback and not once per peer: with two
     * peers and two listeners, the first peer is reported as 1 and 2, and the second peer as 3 and
     * 4.
     */
    private fun hangupPeer(callId: String) {
        var peerCount = 1
        Log.v(TAG, "hangupPeer($callId)")
        callCollection.get(callId)?.let { call ->
            sendStats(callId)
            webSocket?.sendMessage(
                OutgoingCallOperationMessage(
                    OutgoingCallFields(
                        callId,
                        makeOutgoingMessageSender()
                    ), "hangup-peer"
                )
            )
            call.peerList.forEach {
                closePeer(it, false)
                listeners.forEach { listener ->
                    listener.onHangupPeer(it.id, peerCount++)
                }
            }
            call.clearPeers()
        }
    }

    /**
     * Tells the server only, after collecting stats. No operation name is passed, unlike in
     * hangupPeer and sendCallNotify, so the message's own default applies. Local call state is
     * left unchanged.
     */
    private fun hangupCall(call: Call) {
        sendStats(call.id)
        webSocket?.sendMessage(
            OutgoingCallOperationMessage(
                OutgoingCallFields(
                    call.id,
                    makeOutgoingMessageSender()
                )
            )
        )
    }

    /**
     * Sent as camera command "wake", so it is subject to the cid and accountId checks in
     * createCameraCmd.
     */
    override fun wakeDevice(deviceId: String) {
        createCameraCmd(deviceId, "wake")
    }

    /**
     * Needs both a cid and a socket. Otherwise it only logs a warning.
     */
    override fun join() {
        if (cid != null && webSocket != null) {
            val message = JoinRegistrationMessage(cid!!)
            webSocket!!.sendMessage(message)
        } else {
            Logger.w(TAG, "can't call join(): No CID")
        }
    }

    /**
     * The is-checks run from top to bottom, so the BasicReceivedMessage branch only gets messages
     * that matched none of the earlier types, and other types are ignored. The catch also covers
     * exceptions thrown inside handlers and listener callbacks: one throwing listener stops
     * delivery of that message to the rest, and the exception is logged as a parse error.
     */
    override fun processMessage(message: String) {
        try {
            val movemsg = ReceivedMessageParser.parse(message)

            when (movemsg) {
                is RegistrationResultMessage -> processRegistrationMessage(movemsg)
                is CallReceivedMessage -> processCallMessage(movemsg)
                is NotificationReceivedMessage -> processNotificationMessage(movemsg)
                is CameraReceivedMessage -> processCameraMessage(movemsg)
                is AccountMessage -> processAccountMessage(movemsg)
                is StreamReceivedMessage -> processStreamMessage(movemsg)
                is BasicReceivedMessage -> Logger.w(TAG, "processMessage(): Basic message: $movemsg")
            }
        } catch (t: Throwable) {
            Logger.e(TAG, "processMessage(): Error parsing message", t)
        }
    }

    /**
     * Operations other than "forward" and "setup" are ignored.
     */
    private fun processStreamMessage(message: StreamReceivedMessage) {
        when (message.operation) {
            "forward" -> {
                // "forward" reaches listeners only when the result carries both callId and moveId.
                message.result?.callId?.let { callId ->
                    message.result.moveId?.let { moveId ->
                        listeners.forEach {
                            it.onForwardResponse(callId, moveId)
                        }
                    }
                }
            }
            "setup" -> {
                // "setup" reads move_id from the result instead of moveId.
                message.result?.move_id?.let { moveId ->
                    listeners.forEach {
                        it.onSetupResponse(moveId)
                    }
                }
            }
        }
    }

    /**
     * Both sides are lowercased, so the operation is matched without regard to case: "GETCONFIG"
     * and "getConfig" both reach the getConfig branch. A null operation becomes "" and matches no
     * branch. The channel is taken from fields.data.channel first and from fields.channel
     * otherwise.
     */
    private fun processCameraMessage(message: CameraReceivedMessage) {
        Logger.v(TAG, "Received camera message")
        val channel = message.fields?.data?.channel ?: message.fields?.channel
        when ((message.operation ?: "").lowercase()) {
            "getThumbnailURL".lowercase() -> {
                // The device id falls back to "" when fields are missing, and is joined with the
                // channel before it is passed on.
                listeners.forEach {
                    it.deviceThumbnailURLReceived(
                        message.result.snapshot_download_url,
                        createDeviceIdWithChannel(message.fields?.deviceId ?: "", channel)
                    )
                }
            }
            "getConfig".lowercase() -> {
                // Listeners form the outer loop, so each listener receives every config entry in
                // turn. The id comes from fields.from.deviceId, and when that is null no config is
                // delivered.
                listeners.forEach {
                    for (config in message.result.device) {
                        message.fields?.from?.deviceId?.let { deviceId ->
                            it.onConfigReceived(
                                config,
                                createDeviceIdWithChannel(deviceId, channel)
                            )
                        }
                    }
                }
            }
            "retrieveEventHistory".lowercase() -> {
                // A missing page number is reported as 0.
                listeners.forEach {
                    it.retrieveEventHistory(message.result.events, message.fields?.page ?: 0)
                }
            }
            "retrieveEventById".lowercase() -> {
                // Dropped when the result has no event.
                message.result.event?.let { event ->
                    listeners.forEach {
                        it.retrieveEventById(event)
                    }
                }
            }
        }
    }

    /**
     * The call id comes from the result first and from the request fields second. A message with
     * neither is dropped. The device id is built from the first endpoint's toId, or "" when there
     * is no endpoint, together with the channel.
     */
    private fun processCallMessage(callMessage: CallReceivedMessage) {
        Logger.v(TAG, "processCallMessage(): operation=${callMessage.operation}")
        val callId = callMessage.result?.callId
            ?: callMessage.fields?.callId
        if (callId == null) {
            Logger.w(TAG, "processCallMessage(): No call_id")
            return
        }
        val channel = callMessage.fields?.channel

        val firstEndpoint = callMessage.fields?.endpoints?.firstOrNull()?.toId ?: ""

        var deviceId = createDeviceIdWithChannel(firstEndpoint, channel)
        // Looked up before the operation is checked, so this happens for every operation,
        // including "monitor" and operations that no branch handles.
        val call = callCollection.findOrAddCall(callId)

        try {
            Logger.v(TAG, "Checking for Ice Candidates")
            // Each result candidate with an address becomes an IceServer on the call, and a
            // missing username or password is sent as "". A failure here is logged and the
            // operation switch below still runs.
            callMessage.result?.iceCandidates?.forEach { candidate ->
                if (candidate.address != null) {
                    call.iceServers.add(
                        PeerConnection.IceServer.builder(candidate.address)
                            .setUsername(candidate.username ?: "")
                            .setPassword(candidate.password ?: "")
                            .createIceServer()
                    )
                }
            }
        } catch (ice: Throwable) {
            Logger.e(TAG, "Check for Ice candidates error", ice)
        }

        when (callMessage.operation) {
            "call" -> {
                // PlaceCallCallback wrappers fire only when deviceId, rebuilt here from the
                // endpoint and the channel, is equal as a string to the id their caller passed to
                // placeCall.
                Logger.v(TAG, "Got call response")
                // Exact string match on the server error. On a match, the server gets a hangup and
                // pending placeCall callbacks for this device get onFailure. The call is not
                // removed locally.
                if (callMessage.errorMessage == "Already hung up") {
                    Logger.v(TAG, "Call already hung up")
                    try {
                        hangupCall(call)
                        notifyPlaceCallFailure(call.id, deviceId, "Call already hung up")
                    } catch (t: Throwable) {
                        Logger.e(TAG, "hangupCall exception", t)
                    }
                } else {
                    listeners.forEach {
                        it.onCallId(call.id, deviceId)
                    }
                    notifyPlaceCallSuccess(call, deviceId)
                }
            }
            "monitor" -> {
                Logger.v(TAG, "Got monitor response, ignoring - no support for rooms which is where it is used")
            }
            "accept" -> {
                // An accept that fails with "Already hung up" only sends a hangup back. No
                // listener is told.
                Logger.v(TAG, "Got call+accept response")
                if (callMessage.errorMessage == "Already hung up") {
                    Logger.v(TAG, "Call already hung up")
                    try {
                        hangupCall(call)
                    } catch (t: Throwable) {
                        Logger.e(TAG, "hangupCall exception", t)
                    }
                }
            }
            "hangup", "unanswered", "decline" -> {
                // call was looked up with callId, so the else branch runs only if that Call
                // reports a different id. In that case, listeners hear about the hangup without
                // any local teardown.
                Logger.v(TAG, "Got ${callMessage.operation} for $callId, current call=${call.id}")
                if (call.id == callId) {
                    Logger.v(TAG, "Call hangup for this call")
                    try {
                        hangup(call)
                    } catch (t: Throwable) {
                        Logger.e(TAG, "hangupCall", t)
                    }
                } else {
                    listeners.forEach {
                        it.onHangup(callId)
                    }
                }
            }
        }
    }

    /**
     * Loops over a copy because matching wrappers remove themselves from placeCallCallbacks during
     * the loop.
     */
    private fun notifyPlaceCallSuccess(call: Call, callDeviceId: String) {
        placeCallCallbacks.toList().forEach { c -> c.onSuccess(call.id, callDeviceId) }
    }

    private fun notifyPlaceCallFailure(callId: String, callDeviceId: String, message: String) {
        placeCallCallbacks.toList().forEach { c -> c.onFailure(callId, callDeviceId, message) }
    }

    /**
     * A message without a notification is dropped. The channel prefers the event data and falls
     * back to the request fields. The call id prefers the message and falls back to the sender.
     */
    private fun processNotificationMessage(message: NotificationReceivedMessage) {
        Logger.v(TAG, "processNotificationMessage(): operation=${message.operation}")
        val notification = message.notification
        if (notification == null) {
            Logger.w(TAG, "processNotification(): No notification available")
            return
        }

        Logger.v(TAG, "notification.type=${notification.type}")
        val channel = notification.event?.data?.channel ?: message.fields?.data?.channel

        val from = notification.message?.from
        val callId = notification.message?.callId ?: from?.callId
        val peer: Peer?
        val call: Call?

        when (notification.type) {
            "data_video" -> {
                // Without a call id, the peer is found by the sender's cid across all calls and
                // its call is used. With a call id, the call and the sender's peer are looked up
                // or added.
                if (callId == null) {
                    Logger.v(TAG, "Getting a peer without a callID ${from?.cid}")
                    peer = findPeerByCID(from?.cid)
                    call = peer?.call
                } else {
                    Logger.v(TAG, "Getting Data-Video message with CallID and Operation of ${notification.message?.operation}")
                    call = callCollection.findOrAddCall(callId)
                    peer = if (from != null) {
                        val senderPeer = call.findOrAddPeerBySender(from)
                        // The sender peer is stored in call.peers under its cid. This is skipped
                        // when either the cid or the peer is null.
                        if (from.cid != null && senderPeer != null) {
                            call.peers[from.cid] = senderPeer
                        }
                        senderPeer
                    } else {
                        null
                    }
                }

                // From here on, both call and peer are known to be non-null, and the branches
                // below use them directly.
                if (call == null) {
                    Logger.w(TAG, "No call available")
                    return
                } else if (peer == null) {
                    Logger.w(TAG, "No peer available")
                    return
                }

                // Messages with an operation are call control. Messages without one carry
                // signalling in data.video.
                val operation = notification.message?.operation
                if (notification.message != null && operation != null) {
                    Logger.v(TAG, "Got notification with non null operation $operation")
                    when (operation) {
                        "call" -> {
                            // An incoming call: listeners are asked to answer it and receive the
                            // call id and the sender's cid.
                            Logger.v(TAG, "onPromptAnswerForCall()")

                            listeners.forEach {
                                it.onPromptForAnswerCall(call.id, peer.cid)
                            }
                        }
                        "hangup" -> {
                            // hangup, unanswered and decline are all handled by local teardown
                            // through hangup(call). Nothing is sent back.
                            Logger.v(TAG, "Hangup hung-up call")
                            hangup(call)
                        }
                        "unanswered" -> {
                            Logger.v(TAG, "Hangup unanswered call")
                            hangup(call)
                        }
                        "decline" -> {
                            Logger.v(TAG, "Hangup declined call")
                            hangup(call)
                        }
                        "accept" -> {
                            // offer is set before startCall, which makes this side the offering
                            // side. A later "answer" is applied only to peers where offer is true.
                            Logger.v(TAG, "Accept: callId = $callId, peer = ${peer.cid}")
                            peer.offer = true
                            startCall(peer)
                        }
                        "hangup-peer" -> {
                            // When the peer was found by cid, callId is null here, and hangup-peer
                            // and accept-update are then ignored.
                            Logger.v(TAG, "Hangup peer $callId")
                            callId?.let {
                                hangupPeer(it)
                            }
                        }
                        "accept-update" -> {
                            Logger.v(TAG, "Update accept received")
                            callId?.let {
                                updateAccept(it)
                            }
                        }
                        "notify" -> {
                            // Any value other than "NO", including null, counts as enabled: "YES"
                            // gives true and "NO" gives false. Property names other than
                            // AudioEnabled and VideoEnabled are ignored.
                            val enabled = notification.message!!.value != "NO"
                            val property = notification.message.name
                            if (property == "AudioEnabled") {
                                listeners.forEach {
                                    it.audioMuted(enabled, from?.cid, "Remote")
                                }
                            } else if (property == "VideoEnabled") {
                                listeners.forEach {
                                    it.videoFrozen(enabled, from?.cid, "Remote")
                                }
                            }
                        }
                    }
                } else {
                    when (notification.message?.data?.video) {
                        "offer" -> {
                            // An offer without a payload is ignored. Otherwise acceptOffer starts
                            // the call and applies the remote description.
                            Logger.v(TAG, "received video offer notification")
                            val payload = notification.message!!.data!!.payload
                            if (payload != null) {
                                acceptOffer(peer, payload)
                            }
                        }
                        "answer" -> {
                            Logger.v(TAG, "received video answer notification")
                            // An answer is applied only on the offering side, which the "accept"
                            // operation marks with offer = true.
                            if (peer.offer) {
                                gotRemoteAccept(peer, notification.message!!.data!!.payload)
                                peer.accepted = true
                            }
                        }
                        "candidate" -> {
                            Logger.v(TAG, "received video candidate notification")
                            // The fields are mapped as sdpMid = data.id, sdpMLineIndex =
                            // data.label and sdp = data.payload. processCandidate queues the
                            // candidate until the peer is accepted.
                            processCandidate(
                                peer,
                                IceCandidate(notification.message!!.data!!.id, notification.message!!.data!!.label, notification.message!!.data!!.payload)
                            )
                        }
                        else -> {
                            // The payload "screen_ready" raises onReady, "exit" is dropped, and
                            // every other payload goes to onMoveMessage with the peer's contactId
                            // and cid.
                            if (notification.message?.data?.payload == "screen_ready") {
                                listeners.forEach {
                                    it.onReady()
                                }
                            } else if (notification.message?.data?.payload != "exit") {
                                listeners.forEach {
                                    it.onMoveMessage(peer.contactId, peer.cid, notification.message!!.data!!.payload)
                                }
                            }
                        }
                    }
                }
            }
            "Camera_event" -> {
                // Camera events carry their own device id and channel in notification.event, so
                // the values computed above are not used.
                processNotificationMessageCameraEvent(notification)
            }
            "Camera_updateConfig" -> {
                // Errors are ignored. The device id is the first non-null of from.deviceId,
                // from.contactId and result.from.deviceId, or "". The info map prefers the
                // notification data and falls back to the result data, and it is passed on even
                // when both are null.
                if (message.hasError()) {
                    // error
                } else {
                    val deviceId = (from?.deviceId ?: from?.contactId ?: message.result?.from?.deviceId) ?: ""
                    val id = createDeviceIdWithChannel(deviceId, channel)

                    var infoMap = notification.message?.data?.getInfoMap()
                    if (infoMap == null) {
                        infoMap = message.result?.data?.getInfoMap()
                    }

                    listeners.forEach {
                        it.onConfigChange(infoMap, id)
                    }
                }
            }
            "Camera_addService" -> {
                // A failure reports result.from.cameraId and the server error. A success reports
                // the config and an id built from config.deviceId.
                if (message.hasError()) {
                    val id = createDeviceIdWithChannel(message.result?.from?.cameraId ?: "", channel)
                    listeners.forEach {
                        it.addDeviceFail(id, message.errorMessage)
                    }
                } else {
                    val id = createDeviceIdWithChannel(message.result?.config?.deviceId ?: "", channel)
                    listeners.forEach {
                        it.addDevice(message.result?.config, id)
                    }
                }
            }
            "SdCardInfo" -> {
                // Errors are ignored, and so is a message without an info map. The id uses
                // from.deviceId, then from.contactId, then "".
                if (message.hasError()) {
                    // error
                } else {
                    val deviceId = from?.deviceId ?: (from?.contactId ?: "")
                    val id = createDeviceIdWithChannel(deviceId, channel)

                    notification.message?.data?.getInfoMap()?.let { infoMap ->
                        listeners.forEach {
                            it.onSdCardInfo(infoMap, id)
                        }
                    }
                }
            }
            "SdCardDeleteFile" -> {
                if (message.hasError()) {
                    // error
                } else {
                    // success is null when the key is missing. jsonObject and boolean throw when
                    // the element or the value has the wrong JSON type, and processMessage catches
                    // and logs that.
                    notification.message?.data?.infoElement?.jsonObject?.let { infoElement ->
                        val success = infoElement["success"]?.jsonPrimitive?.boolean
                        val deviceId = from?.deviceId ?: (from?.contactId ?: "")
                        val id = createDeviceIdWithChannel(deviceId, channel)

                        listeners.forEach {
                            it.onSdCardDeleteFile(
                                success, id
                            )
                        }
                    }
                }
            }
            "SdCardFormat" -> {
                if (message.hasError()) {
                    // error
                } else {
                    // Same reading of the "success" key as for SdCardDeleteFile, with the same
                    // exceptions for wrong JSON types.
                    notification.message?.data?.infoElement?.jsonObject?.let { infoElement ->
                        val success: Boolean? = infoElement["success"]?.jsonPrimitive?.boolean
                        val deviceId = from?.deviceId ?: (from?.contactId ?: "")
                        val id = createDeviceIdWithChannel(deviceId, channel)

                        listeners.forEach {
                            it.onSdCardFormat(
                                success, id
                            )
                        }
                    }
                }
            }
            "DeviceInfo" -> {
                // Same id rule as SdCardInfo. No callback runs without an info map.
                if (message.hasError()) {
                    // error
                } else {
                    val deviceId = from?.deviceId ?: (from?.contactId ?: "")
                    val id = createDeviceIdWithChannel(deviceId, channel)
                    notification.message?.data?.getInfoMap()?.let { infoMap ->
                        listeners.forEach {
                            it.onDeviceInfo(infoMap, id)
                        }
                    }
                }
            }
            "signalInfo" -> {
                // Same fallbacks as Camera_updateConfig, for both the device id and the info map.
                if (message.hasError()) {
                    // error
                } else {
                    val deviceId = from?.deviceId ?: (from?.contactId ?: (message.result?.from?.deviceId ?: ""))
                    val id = createDeviceIdWithChannel(deviceId, channel)

                    var infoMap = notification.message?.data?.getInfoMap()
                    if (infoMap == null) {
                        infoMap = message.result?.data?.getInfoMap()
                    }

                    listeners.forEach {
                        it.onSignalInfo(infoMap, id)
                    }
                }
            }
        }
    }

    /**
     * The device id comes from event.parent, or "" when it is missing. The event type is
     * lowercased before matching, and several events are accepted with or without an "event"
     * suffix: "RecordVideoEvent" becomes "recordvideoevent" and matches the same branch as
     * "RecordVideo". A null type matches nothing.
     */
    private fun processNotificationMessageCameraEvent(notification: Notification?) {
        val deviceId = notification?.event?.parent ?: ""
        val channel = notification?.event?.data?.channel

        val id = createDeviceIdWithChannel(deviceId, channel)
        when (notification?.event?.type?.lowercase()) {
            "stoprecordvideo", "stoprecordvideoevent" -> {
                listeners.forEach {
                    it.StopRecordVideoEvent(id)
                }
            }
            "recordvideo", "recordvideoevent" -> {
                // Both URLs may be null and are passed on as they are.
                val snapshotUrl = notification?.snapshotDownloadUrl
                val recordUrl = notification?.recordDownloadUrl
                Logger.v(TAG, "about to call back for RecordVideo")
                listeners.forEach {
                    it.RecordVideoEvent(snapshotUrl, recordUrl, id)
                }
            }
            "awake", "awakeevent" -> {
                listeners.forEach {
                    it.AwakeEvent(id)
                }
            }
            "snapshot" -> {
                val snapshotUrl = notification?.snapshotDownloadUrl
                listeners.forEach {
                    it.SnapShotEvent(snapshotUrl, id)
                }
            }
            "playsiren" -> {
                listeners.forEach {
                    it.PlaySirenEvent(id)
                }
            }
            "stopsiren" -> {
                listeners.forEach {
                    it.StopPlaySirenEvent(id)
                }
            }
            "garagedoor1" -> {
                listeners.forEach {
                    it.Garage1DoorEvent(id)
                }
            }
            "spotlighton" -> {
                listeners.forEach {
                    it.SpotLightOn(id)
                }
            }
            "spotlightoff" -> {
                listeners.forEach {
                    it.SpotLightOff(id)
                }
            }
        }
    }

    /**
     * Operations other than register, delete and subscribe are ignored.
     */
    private fun processRegistrationMessage(message: RegistrationResultMessage) {
        Log.v(TAG, "processRegistrationMessage(op=${message.operation})")

        when (message.operation) {
            "register" -> {
                // An error result, or a result without an id, fails every pending registration
                // callback.
                if (message.hasError()) {
                    Logger.v(TAG, "Registration failure: err=${message.errorMessage}")
                    notifyRegistrationFailed()
                } else {
                    // Success stores the identity fields and builds currentRegistration. Success
                    // callbacks are held back until the voice subscription is confirmed by a
                    // "subscribe" message, unless there is no voice service, in which case they
                    // run at once.
                    if (message.result?.id != null) {
                        isRegistered = true
                        username = message.result.username
                        cid = message.result.id
                        tn = message.result.screen_id
                        accountId = message.result.account_id
                        val reg = PepperMoveRegistration()
                        reg.registrationId = message.result.id
                        reg.accountId = message.result.account_id
                        reg.username = message.result.username
                        reg.tn = message.result.screen_id
                        reg.services = message.result.services.toMutableList()
                        currentRegistration = reg
                        // Only the first VOICE service is subscribed. Other services stay in
                        // currentRegistration only.
                        val voiceService = message.result.services.firstOrNull { it.type == ServiceType.VOICE }
                        if (voiceService != null) {
                            subscribe(voiceService)
                        } else {
                            Logger.w(TAG, "No voice service found to subscribe to, finishing registration")
                            notifyRegistrationSuccess()
                        }

                    } else {
                        Logger.w(TAG, "Registration failure: No result.id")
                        notifyRegistrationFailed()
                    }
                }
            }
            "delete" -> {
                // Unregistered
                cid = null
                // Same reset as unregister(). The new deviceToken means the next register sends a
                // fresh token.
                isRegistered = false
                username = null
                deviceToken = createNewDeviceToken()
                accountId = null
                tn = null
                currentRegistration = null
                // Replacing the collection drops all calls at once, their peers closed first; no
                // hangup is sent to the server and no onHangup is raised.
                allPeers.forEach { closePeer(it, false) }
                // New collection instance, after the peers of the old calls have been closed.
                callCollection = CallCollection()
            }
            "subscribe" -> {
                // Confirms the subscription that register started. Each pending wrapper removes
                // itself as it runs, so the list ends up empty.
                notifyRegistrationSuccess()
            }
        }
    }

    private fun processAccountMessage(message: AccountMessage) {
        // Only "index" is handled, and it triggers createAccount. Other account operations are
        // ignored.
        if (message.operation == "index") {
            createAccount()
        }
    }

    /**
     * mute sends name "AudioEnabled" with the value "YES" or "NO", the same property and values
     * that the incoming "notify" handler reads.
     */
    private fun sendCallNotify(call: Call, name: String, value: String) {
        webSocket?.sendMessage(
            OutgoingCallOperationMessage(
                OutgoingCallFields(
                    call.id,
                    makeOutgoingMessageSender(),
                    name,
                    value
                ), "notify"
            )
        )
    }

    /**
     * Applies the remote answer through sdpObserverRemote. Queued candidates are replayed and
     * cleared only when the call has ICE servers; otherwise they stay queued. Exceptions are
     * logged, and accepted is then left unchanged here.
     */
    private fun gotRemoteAccept(peer: Peer, sdp: String?) {
        try {
            peer.localPeerConnection?.setRemoteDescription(
                peer.sdpObserverRemote,
                SessionDescription(SessionDescription.Type.ANSWER, sdp)
            )
            Logger.v(TAG, "gotRemoteAccept(): $sdp")
            if (peer.call.iceServers.isNotEmpty()) {
                peer.iceCandidates.forEach {
                    peer.localPeerConnection?.addIceCandidate(it)
                }

                peer.iceCandidates.clear()
            }

            peer.accepted = true
        } catch (e: Exception) {
            Logger.e(TAG, "Error in gotRemoteAccept", e)
        }
    }

    /**
     * Candidates that arrive before the peer is accepted are queued in iceCandidates and replayed
     * by gotRemoteAccept or gotRemoteOffer. Failures are logged and not rethrown.
     */
    private fun processCandidate(peer: Peer, candidate: IceCandidate) {
        try {
            if (peer.accepted) {
                peer.localPeerConnection?.addIceCandidate(candidate)
            } else {
                peer.iceCandidates.add(candidate)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error in processCandidate", e)
        }
    }

    /**
     * A random UUID string per client instance, replaced on unregister and on a server "delete".
     * The registration request carries it in two fields.
     */
    private var deviceToken: String = createNewDeviceToken()

    /**
     * Records the login, queues a wrapper that removes itself once any register result arrives,
     * and sends the request with the current cid, which is null the first time. If there is no
     * socket, the request is dropped but the wrapper stays queued.
     */
    override fun register(userId: String, token: String, vendor: String, callback: RegistrationCallback) {
        loginUserId = userId
        loginToken = token
        // One-shot wrapper: removes itself once the registration result arrives
        registrationCallbacks.add(object : RegistrationCallback {
            override fun onSuccess() {
                registrationCallbacks.remove(this)
                callback.onSuccess()
            }

            override fun onFailure() {
                registrationCallbacks.remove(this)
                callback.onFailure()
            }
        })
        val msg = RegistrationRequestMessage(RegistrationRequestFields(deviceToken, deviceToken, token, vendor), cid)
        webSocket?.sendMessage(msg)
    }

    /**
     * Needs both cid and accountId. The device id is split into its device part and an optional
     * channel, and event data is attached only when there is a channel.
     */
    override fun createCameraEvent(event: String, deviceId: String) {
        if (cid == null || accountId == null) {
            Logger.w(TAG, "createCameraEvent(): Missing CID: $cid or accountId: $accountId")
            return
        }

        val parsed = deviceId.parseDeviceId()

        val parsedDeviceId = parsed.first

        var data: CreateCameraEventData? = null
        if (parsed.second != null) {
            data = CreateCameraEventData(parsed.second!!)
        }

        val message = CreateCameraEventMessage(
            cid = cid!!,
            fields = CreateCameraEventFields(
                from = CreateCameraEventFrom(cid!!, "Android Client"),
                deviceId = parsedDeviceId,
                account = accountId!!,
                type = event,
                data = data
            ))

        webSocket?.sendMessage(message)
    }

    /**
     * Needs cid and accountId. The channel part of the id is discarded, and the device part is
     * sent both in from and in the fields.
     */
    override fun createCameraCmd(deviceId: String, cmd: String) {
        if (cid == null || accountId == null) {
            Logger.w(TAG, "createCameraCmd(): Missing CID: $cid or accountId: $accountId")
            return
        }

        val parsedDeviceId = deviceId.parseDeviceId().first

        val message = CreateCameraOPMessage(
            cid = cid!!,
            fields = CreateCameraOPFields(
                from = CreateCameraOPFrom(cid!!, "Android Client", accountId!!, parsedDeviceId),
                account = accountId!!,
                deviceId = parsedDeviceId,
                type = cmd,
                data = null
            )
        )

        webSocket?.sendMessage(message)
    }

    /**
     * These three send no data beyond the channel that createCameraNotifMessage adds, and they
     * have the same cid, accountId and username checks.
     */
    override fun signalInfo(deviceId: String) {
        sendCameraNotif(deviceId, "signalInfo", null)
    }

    override fun sdCardInfo(deviceId: String) {
        sendCameraNotif(deviceId, "sdCardInfo", null)
    }

    override fun sdCardFormat(deviceId: String) {
        sendCameraNotif(deviceId, "sdCardFormat", null)
    }

    @Throws(IllegalArgumentException::class)
    override fun sdCardDeleteFile(deviceId: String, filename: String) {
        // The filename is checked before registration, so an empty name throws even while the
        // client is not registered.
        if (filename.isNullOrEmpty()) {
            Logger.w(TAG, "sdCardDeleteFile(): filename is null")
            throw IllegalArgumentException("filename is empty")
        }

        sendCameraNotif(deviceId, "sdCardDeleteFile", CameraNotifMessage.Data(filename))
    }

    @Throws(IllegalArgumentException::class)
    override fun sdCardUploadFile(deviceId: String, filename: String) {
        // An empty filename throws. A missing cid or accountId only logs. Unlike sendCameraNotif,
        // this does not need a username, and the channel is sent in data even when it is null.
        if (filename.isNullOrEmpty()) {
            Logger.w(TAG, "sdCardUploadFile(): filename is null or empty")
            throw IllegalArgumentException("filename is empty")
        }

        if (cid == null) {
            Logger.w(TAG, "sdCardUploadFile(): Missing CID: $cid")
            return
        }

        if (accountId == null) {
            Logger.w(TAG, "sdCardUploadFile(): Missing accountId: $accountId")
            return
        }

        val (parsedDeviceId, channel) = deviceId.parseDeviceId()
        val data = SdCardUploadFileMessage.Data(channel, filename)
        val from = SdCardUploadFileMessage.From(cid!!, "Android Client")
        val fields = SdCardUploadFileMessage.Fields(accountId!!, parsedDeviceId, "UploadSDCardFile", from, data)
        val message = SdCardUploadFileMessage(cid!!, fields)

        webSocket?.sendMessage(message)
    }

    override fun deviceInfo(deviceId: String) {
        sendDeviceNotif(deviceId)
    }

    /**
     * Maps the action to a command and returns false, sending nothing, for anything unknown. For
     * example, "left" becomes ptz_move with ptzDirection "left", "home" becomes ptz_home with no
     * data, and "ptz_move" is sent as ptz_move with ptzDirection "ptz_move". True only means the
     * command was passed on: sendCameraNotif can still drop it while the client is not registered.
     */
    override fun ptzControl(deviceId: String, action: String): Boolean {
        var moveCmd = when (action) {
            "ptz_home", "home" -> "ptz_home"
            "ptz_stop", "stop" -> "ptz_stop"
            "up", "down", "left", "right", "ptz_move" -> "ptz_move"
            else -> return false
        }

        val data = when (moveCmd) {
            "ptz_stop", "ptz_home" -> null
            else -> CameraNotifMessage.Data(ptzDirection = action)
        }

        sendCameraNotif(deviceId, moveCmd, data)
        return true
    }

    /**
     * Accepts only the four directions and sends each as "ptz_tap_move" with that direction.
     */
    override fun ptzTapMove(deviceId: String, action: String): Boolean {
        when (action) {
            "up", "down", "left", "right" -> {
            }
            else -> return false
        }

        val data = CameraNotifMessage.Data(ptzDirection = action)
        sendCameraNotif(deviceId, "ptz_tap_move", data)
        return true
    }

    /**
     * The delete request is sent only when cid and the socket exist, but local state is reset
     * either way, without waiting for the server. If the server's "delete" reply arrives later, it
     * repeats the same reset.
     */
    override fun unregister() {
        if (cid != null && webSocket != null) {
            val message = DeleteRegistrationMessage(cid!!)
            webSocket!!.sendMessage(message)
        }
        cid = null
        isRegistered = false
        username = null
        deviceToken = createNewDeviceToken()
        accountId = null
        tn = null
        currentRegistration = null
        allPeers.forEach { closePeer(it, false) }
        callCollection = CallCollection()
    }

    private fun createNewDeviceToken(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Uses the accountId stored from the register result. Without it, or without a socket, it only
     * logs.
     */
    private fun createAccount() {
        if (accountId != null && webSocket != null) {
            val message = CreateAccountMessage(
                CreateAccountFields(accountId!!)
            )

            webSocket!!.sendMessage(message)
        } else {
            Logger.w(TAG, "Can't create account - no account id is set on move client")
        }
    }

    /**
     * Holds the wrappers added by the public placeCall. They are removed only when a result for
     * their own device arrives.
     */
    internal var placeCallCallbacks = mutableListOf<PlaceCallCallback>()
    /**
     * A wrapper ignores results for other devices. If two calls to the same device are pending,
     * the first result for that device completes both.
     */
    override fun placeCall(deviceId: String, type: String, multiStream: Boolean, callback: PlaceCallCallback) {
        // One-shot wrapper: only reacts to results for this device and removes itself afterwards
        placeCallCallbacks.add(object : PlaceCallCallback {
            override fun onSuccess(callId: String, callDeviceId: String) {
                if (callDeviceId == deviceId) {
                    placeCallCallbacks.remove(this)
                    callback.onSuccess(callId, callDeviceId)
                }
            }

            override fun onFailure(callId: String, callDeviceId: String, message: String) {
                if (callDeviceId == deviceId) {
                    placeCallCallbacks.remove(this)
                    callback.onFailure(callId, callDeviceId, message)
                }
            }
        })
        val (deviceIdPart, channelPart) = deviceId.parseDeviceId()
        placeCall(deviceIdPart, channelPart, type, multiStream)
    }

    /**
     * Sends one endpoint. channel may be null, and the sender's cid, tn and username may be null
     * before registration.
     */
    private fun placeCall(deviceId: String, channel: Int?, type: String, multiStream: Boolean) {
        Logger.v(TAG, "placing call to $deviceId, $channel, type=$type")

        val endpoints = listOf(PlaceCallEndpoint(deviceId, type))

        val msg = PlaceCallMessage(
            fields = PlaceCallFields(
                channel = channel,
                from = makeOutgoingMessageSender(),
                endpoints = endpoints,
                multistream = multiStream
            ))
        webSocket?.sendMessage(msg)
    }

    /**
     * A null peer ignores the offer.
     */
    private fun acceptOffer(peer: Peer?, payload: String) {
        if (peer != null) {
            gotRemoteOffer(peer, SessionDescription(SessionDescription.Type.OFFER, payload))
        }
    }

    /**
     * startCall runs before the remote description is applied, because localPeerConnection is read
     * afterwards. The remote observer is created only once per peer. As in gotRemoteAccept, queued
     * candidates are replayed only when the call has ICE servers.
     */
    private fun gotRemoteOffer(peer: Peer, sdp: SessionDescription) {
        try {
            Logger.v(TAG, "gotRemoteOffer()")

            // We are the receiver; start call
            startCall(peer)

            if (peer.sdpObserverRemote == null) {
                Logger.v(TAG, "Created sdp remote observer")
                peer.sdpObserverRemote = SdpObserverRemote(peer)
            }

            peer.localPeerConnection?.setRemoteDescription(peer.sdpObserverRemote, sdp)

            if (peer.call.iceServers.isNotEmpty()) {
                Logger.v(TAG, "applying cached candidates")
                peer.iceCandidates.forEach {
                    peer.localPeerConnection?.addIceCandidate(it)
                }

                peer.iceCandidates.clear()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error in gotRemoteOffer", e)
        }
    }

    /**
     * Every subscription of the service is requested as SUBSCRIBED. A service without a type is
     * sent as VOICE. Nothing is sent without an accountId.
     */
    private fun subscribe(service: PepperMoveService) {
        if (accountId == null) {
            Logger.w(TAG, "Can't subscribe to services - no account id is set on move client")
            return
        }

        val moveSubscriptions = mutableListOf<SubscribeRequestSubscription>()
        service.subscriptions.forEach { moveSubscriptions.add(SubscribeRequestSubscription(it.name, SubscriptionStatus.SUBSCRIBED)) }

        val type = service.type ?: ServiceType.VOICE

        val moveServices =
            listOf(SubscribeRequestService(accountId!!, type, moveSubscriptions))

        val msg = SubscribeRequestMessage(cid, SubscribeRequestFields(moveServices))
        webSocket?.sendMessage(msg)
    }

    /**
     * The call is looked up or added before stats are sent.
     */
    private fun updateAccept(callId: String) {
        callCollection.findOrAddCall(callId)
        Logger.v(TAG, "**** update-accept: In call  ******")
        sendStats(callId)
    }

    /**
     * getStats answers asynchronously, and each report gets its own RTCStatsProcessor. webSocket
     * is read when each callback runs, not when the stats are requested, so a close() in between
     * passes null.
     */
    private fun sendStats(callId: String) {
        Logger.v(TAG, "sendStats(id=$callId)")
        val call = callCollection.findOrAddCall(callId)
        call.peerList.forEach { peer ->
            peer.localPeerConnection?.getStats {
                RTCStatsProcessor(webSocket, call.id).processStats(it)
            }
        }
    }

    /**
     * Each call gets a new audio device module. Any exception, including the one from eglBase!!
     * when eglBase is not set, is logged and not rethrown.
     */
    private fun startCall(peer: Peer) {
        try {
            Logger.v(TAG, "Starting Call")

            val audioDM = createJavaAudioDevice()
            peer.startCall(audioDM, eglBase!!, context, hasMicPermission, this)
        } catch (e: Exception) {
            Logger.e(TAG, "Error in startCall", e)
        }
    }

    private fun createJavaAudioDevice(): AudioDeviceModule {
        // Create an AudioDeviceModule
        return JavaAudioDeviceModule.builder(context)
            .createAudioDeviceModule()
    }


    /**
     * Needs cid. Each sent candidate takes the next value of the counter shared by all clients in
     * the companion object. sdpMid, sdpMLineIndex and sdp are sent as id, label and payload, the
     * same fields that the incoming candidate branch reads.
     */
    internal fun sendIceCandidate(peer: Peer, candidate: IceCandidate) {
        try {
            if (cid == null) {
                Logger.w(TAG, "Can't send ice candidate - no cid is set on move client")
                return
            }

            Logger.v(TAG, "sendIceCandidate(): $candidate")
            val msg = IceCandidateMessage(
                id = cid!!,
                fields = IceCandidateFields(
                    callId = peer.call.id,
                    data = IceCandidateData(
                        id = candidate.sdpMid,
                        label = candidate.sdpMLineIndex,
                        msgCounter = messageCounter++,
                        payload = candidate.sdp,
                        video = "candidate"
                    ),
                    expectedResults = "false",
                    from = IceCandidateSender(tn, cid!!, username),
                    messageClass = "data_video",
                    priority = "medium",
                    to = IceCandidateSender(peer.contactId, peer.cid, peer.name)
                )
            )

            if (webSocket != null) {
                webSocket!!.sendMessage(msg)
            } else {
                Logger.w(TAG, "Can't send ice candidate - no cid is set on move client")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error in sendIceCandidate", e)
        }
    }

    /**
     * The SDP type is lowercased, so OFFER is sent as "offer" and ANSWER as "answer", the values
     * that the incoming data_video branch switches on. msgCounter is fixed at 1 here and does not
     * use the shared counter.
     */
    internal fun sendVideoMessage(peer: Peer, desc: SessionDescription) {
        Logger.v(TAG, "sendVideoMessage(): desc = $desc")
        Logger.v(TAG, "sendVideoMessage(): messageCounter=${messageCounter}, type=${desc.type.toString().lowercase()}, peer{callId=${peer.call.id},to=${peer.getSender()}}")
        val msg = SendVideoMessage(
            fields = SendVideoFields(
                from = makeOutgoingMessageSender(),
                to = OutgoingMessageSender(
                    cid = peer.cid,
                    contactId = peer.contactId,
                    name = peer.name
                ),
                callId = peer.call.id,
                priority = "medium",
                expectedResults = "false",
                messageClass = "data_video",
                data = SendVideoData(
                    video = desc.type.toString().lowercase(),
                    payload = desc.description,
                    msgCounter = 1
                )
            )
        )

        webSocket?.sendMessage(msg)
    }

    /**
     * Mutes or unmutes the outgoing stream of every peer in the call. The server notify carries
     * "NO" when muting and "YES" when unmuting. An unknown call id only logs.
     */
    override fun mute(callId: String, mute: Boolean) {
        val call = callCollection.get(callId)
        if (call != null) {
            var sendNotify = false
            call.peerList.forEach {
                Logger.v(TAG, "mute(): Muting peer ${it.cid}")
                // Only the result of the last peer decides whether the notify is sent
                sendNotify = it.muteOutgoingStream(mute)
            }

            if (sendNotify) {
                sendCallNotify(call, "AudioEnabled", if (mute) "NO" else "YES")
            }
        } else {
            Logger.w(TAG, "mute($callId, $mute) - call not found!")
        }
    }

    /**
     * Local only: the received audio tracks of every peer are disabled when muting and enabled
     * when unmuting, and nothing is sent. A failure on one track is logged and the loop goes on.
     */
    override fun muteRemote(callId: String, mute: Boolean) {
        val call = callCollection.get(callId)
        if (call != null) {
            call.peerList.forEach {
                it.deviceToAppStream?.audioTracks?.forEach { audioTrack ->
                    if (audioTrack != null) {
                        try {
                            audioTrack.setEnabled(!mute)
                        } catch (t: Throwable) {
                            Logger.e(TAG, t.message, t)
                        }
                    }
                }


            }
        } else {
            Logger.w(TAG, "muteRemote($callId, $mute) - call not found!")
        }
    }

    /**
     * Needs cid, accountId and username. If any is missing, the request is logged and dropped.
     */
    private fun sendCameraNotif(deviceID: String, msgClass: String, data: CameraNotifMessage.Data?) {
        if (cid == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing CID: $cid")
            return
        }

        if (accountId == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing accountId: $accountId")
            return
        }

        if (username == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing username: $username")
            return
        }

        val message = createCameraNotifMessage(deviceID, cid!!, username!!, accountId!!, msgClass, data)
        webSocket?.sendMessage(message)
    }

    /**
     * The channel from the id is merged into the data. With no channel, data is used unchanged and
     * may be null. With a channel and no data, a Data holding only the channel is made. With both,
     * the copy keeps the other fields: Data(ptzDirection = "left") with channel 2 becomes the same
     * data with channel 2 set.
     */
    private fun createCameraNotifMessage(deviceID: String, cid: String, username: String, accountId: String, msgClass: String, data: CameraNotifMessage.Data?): CameraNotifMessage {
        val (deviceId, channel) = deviceID.parseDeviceId()

        var newData = data

        if (channel != null) {
            if (newData == null) {
                newData = CameraNotifMessage.Data(channel = channel)
            } else {
                newData = newData.copy(channel = channel)
            }
        }

        return CameraNotifMessage(
            id = cid,
            CameraNotifMessage.Fields(
                deviceId = deviceId,
                from = CameraNotifMessage.From(username, cid, accountId),
                data = newData,
                expectedResults = "false",
                classType = msgClass
            )
        )
    }

    /**
     * The same three preconditions as sendCameraNotif apply; the request is sent with class
     * "info".
     */
    private fun sendDeviceNotif(deviceID: String) {
        if (cid == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing CID: $cid")
            return
        }

        if (accountId == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing accountId: $accountId")
            return
        }

        if (username == null) {
            Logger.w(TAG, "sendCameraNotif(): Missing username: $username")
            return
        }

        val message = createDeviceNotifMessage(deviceID, cid!!, username!!, accountId!!)
        webSocket?.sendMessage(message)
    }

    /**
     * Data is attached only when the id carries a channel. Otherwise data is null.
     */
    private fun createDeviceNotifMessage(deviceID: String, cid: String, username: String, accountId: String): DeviceNotifMessage {
        val (deviceId, channel) = deviceID.parseDeviceId()
        var newData: DeviceNotifMessage.Data? = null

        if (channel != null) {
            newData = DeviceNotifMessage.Data(channel)
        }

        return DeviceNotifMessage(
            id = cid,
            fields = DeviceNotifMessage.Fields(
                deviceId = deviceId,
                expectedResults = "false",
                classType = "info",
                from = DeviceNotifMessage.From(username, cid, accountId),
                data = newData
            )
        )
    }

    /**
     * Closes the peer and removes it from its call only when remove is true. If the call is still
     * in the collection and has no peers left, the call is torn down locally through hangup.
     * Exceptions are logged and not rethrown.
     */
    internal fun closePeer(peer: Peer, remove: Boolean) {
        Logger.v(TAG, "Closing peer connection: ${peer.cid}")
        try {
            peer.close()
            val call = peer.call
            if (remove) {
                call.removePeer(peer)
            }

            Log.e(TAG, "Peer closed: for ${peer.cid} on call ${call.id} still has ${call.peerCount} peers")

            // hangup removes the call from the collection before it closes peers, so the closePeer
            // calls it makes fail this check and do not call hangup again.
            if (callCollection.get(call.id) != null && call.peerCount < 1) {
                hangup(call)
            }

        } catch (e: Exception) {
            Log.e(TAG, "Exception Closing peer connection: ${peer.cid}", e)
        }
    }

    /**
     * Built from the current values on each call, so any of them may be null before registration.
     */
    private fun makeOutgoingMessageSender(): OutgoingMessageSender {
        return OutgoingMessageSender(cid, tn, username)
    }

    companion object {
        private val TAG = "Client"
        /**
         * Shared by every client instance, never reset, and incremented only by sendIceCandidate.
         */
        private var messageCounter = 0
    }
}
