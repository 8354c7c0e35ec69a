/*
 * Wraps one Move client so an app can connect to the server at moveUrl, register a user, show live
 * device video inside Android views and send device commands whose outcome comes back through a
 * CompletionHandler. Control runs connect(), then register(), then either setupOutgoingCall() for
 * video or runCommand() for commands, chained with jdeferred pipes so each step starts only after
 * the previous one resolves. connect() and register() each keep one in-flight promise in
 * connectPromise or registerPromise, cleared by the client callback or after PROMISE_TIMEOUT_MS.
 * moveClient and rootEglBase are replaced together by initMoveClient() and torn down by
 * disconnect(), while externalListeners outlives both and is re-attached to every new client.
 * Listener callbacks and all view work are posted to the main-looper handler.
 */
package com.pelnono.peppermove

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import com.pelnono.move.PepperMoveListener
import com.pelnono.move.ProxyVideoSink
import com.pelnono.move.client.ClientCallback
import com.pelnono.move.client.IPepperMoveClient
import com.pelnono.move.client.KotlinMoveClient
import com.pelnono.move.client.PlaceCallCallback
import com.pelnono.move.client.RegistrationCallback
import com.pelnono.peppermoveutils.Logger
import com.pelnono.peppermoveutils.PepperVideoView
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import org.jdeferred2.Deferred
import org.jdeferred2.impl.DeferredObject
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * runCommand() calls it with the result and a null exception on success, or with a null result and
 * the exception on failure or timeout.
 */
typealias CompletionHandler = (Any?, Exception?) -> Unit

private const val TAG = ""

private const val CALL_RETRY_TIMEOUT = 20000L

/**
 * Construction starts work at once: init builds a client and begins connecting to moveUrl, then
 * watches the network so a lost connection can be rebuilt.
 */
class PepperMove(val moveUrl: String, val context: android.content.Context) {

    companion object {
        /**
         * Shared by every instance in the process and incremented once per startVideo() call,
         * restarts included, so each attempt gets its own tag.
         */
        internal var callCount = AtomicInteger(0)

        /**
         * One limit for everything that waits here: clearing a stuck connect or register promise,
         * rejecting a command that never answered, and restarting a video attempt that never
         * produced a frame size.
         */
        private const val PROMISE_TIMEOUT_MS = 20000L

        /**
         * Static so Java callers can reach this overload without going through Companion.
         */
        @JvmStatic
        fun setLogAdapter(level: Int, adapter: LoggerAdapterHandler) {
            Logger.setAdapter(level, adapter)
        }

        /**
         * Kotlin-friendly overload that wraps the lambda in an adapter; messages that arrive as
         * null are dropped rather than passed on.
         */
        fun setLogAdapter(level: Int, callback: (String) -> Unit) {
            Logger.setAdapter(level, object : LoggerAdapterHandler {
                override fun onLog(logMsg: String?) {
                    logMsg?.let { callback(it) }
                }
            })
        }
    }

    /**
     * Redeclares onLog so apps implement a type from this package when they supply an adapter.
     */
    interface LoggerAdapterHandler : Logger.LogAdapterHandler {
        override fun onLog(logMsg: String?)
    }

    /***
     * Listener to notify app when the MoveClient is successfully connected or disconnected
     * */
    var connectionStateListener: ConnectionStateListener? = null
    /**
     * Every callback is posted to the main thread. onDisconnected fires both on network loss and
     * from disconnect(); onRegistered can fire again when register() finds the client already
     * registered with the same credentials.
     */
    interface ConnectionStateListener {
        fun onConnected()
        fun onConnectionFailed()
        fun onDisconnected()
        fun onRegistered()
        fun onRegistrationFailed()
    }

    /**
     * Main-thread handler, created on first use, that carries all listener notifications and every
     * view and renderer change.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Null after disconnect(); the next connect() or register() builds a fresh client through
     * initMoveClient().
     */
    private var moveClient: IPepperMoveClient? = null
    /**
     * Shared EGL context handed to the client and to each SurfaceViewRenderer; null if creation
     * failed or after disconnect().
     */
    private var rootEglBase: org.webrtc.EglBase? = null

    /**
     * userId and cognitoToken are what register() sends, and are compared with the client's login
     * values to decide whether re-registration is needed.
     */
    private var userId: String? = null
    private var cognitoToken: String? = null
    private var pepperToken: String? = null

    /**
     * Non-null only while a connect attempt is in flight; further connect() calls return it
     * instead of starting a second attempt.
     */
    private var connectPromise: org.jdeferred2.Promise<Boolean, Exception, Any>? = null
    /**
     * Same rule as connectPromise for registration. A token change clears it on purpose so a fresh
     * register request goes out.
     */
    private var registerPromise: org.jdeferred2.Promise<Boolean, Exception, Any>? = null

    /**
     * Copy-on-write so setInputEnabled() and disconnect() can iterate while stopVideo() removes
     * entries. Membership is also the guard that stops one session object from being started
     * twice.
     */
    private val activeVideoSessions = java.util.concurrent.CopyOnWriteArrayList<PepperMoveVideoSession>()
    /**
     * Keys have the form "command-deviceId", so "takeSnapshot-cam1" blocks a second snapshot of
     * cam1 but not a snapshot of another device or a different command on cam1.
     */
    private val activeCommands = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Insertion-ordered set without duplicates. It is the record replayed onto each new client,
     * since a replaced client starts with no listeners.
     */
    private val externalListeners: LinkedHashSet<PepperMoveListener> = LinkedHashSet()

    private val networkCallback: ConnectivityManager.NetworkCallback = object: ConnectivityManager.NetworkCallback() {
        // Set by onLost and checked by onAvailable, so only availability after a loss rebuilds the
        // client. An onAvailable with no earlier loss, such as the first report after
        // requestNetwork(), leaves the client that init made.
        var lostNetwork = false
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Log.v(TAG, "onAvailable(): $network")
            if (lostNetwork) {
                // If the connection has to be re-established (Move connection is likely lost), do that now
                lostNetwork = false
                // Builds a completely new client, which unregisters and closes the old one, and
                // starts connecting; registration is not redone here.
                initMoveClient()
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Computed only for the log line; metered networks are treated the same as unmetered
            // ones.
            val unmetered = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            Log.v(TAG, "onCapabilities(): $network caps=$networkCapabilities unmetred=$unmetered")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Log.v(TAG, "Lost network $network")
            lostNetwork = true
            // Only notifies the app; the client is left in place until a network becomes available
            // again.
            handler.post { connectionStateListener?.onDisconnected() }
        }
    }

    /**
     * The client is built before the network callback is registered, so any callback that fires
     * already has a client in place.
     */
    init {
        initMoveClient()
        // If the network changes (e.g. lost/gained, losing wifi, etc.) then lose and re-establish connection with Move
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Asks for an internet-capable network on Wi-Fi or cellular; the transports are
        // alternatives, so either one satisfies the request.
        connectivityManager?.requestNetwork(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(), networkCallback)
    }

    /**
     * Null whenever no client exists, for example after disconnect().
     */
    val cid:String?
        get() = moveClient?.cid

    /**
     * Each call replaces moveClient with a new KotlinMoveClient; the previous client, if any, is
     * unregistered and closed. The previous root EGL base is released first so that only one
     * exists at a time. If EGL creation fails, the client is still
     * installed with no EGL base and renderers get a null shared context.
     */
    private fun initMoveClient() {
        Logger.i(TAG, "Initialising Move client")
        // The new client is created before the old one is closed, so moveClient is never null
        // while the swap is under way.
        val client = KotlinMoveClient(context)
        try {
            // The old base, and its surface if any, is released before a new one is created, so
            // the old renderers' shared context goes away here.
            rootEglBase?.apply {
                if (hasSurface()) { releaseSurface() }
                release()
            }
            val eglBase = org.webrtc.EglBase.create()
            client.eglBase = eglBase.eglBaseContext
            rootEglBase = eglBase
        } catch (e: Exception) {
            Logger.e(TAG, "FAILED to create root egl base: ", e)
        }

        // The old client is unregistered and closed only after the new EGL base is in place, then
        // dropped.
        moveClient?.apply {
            unregister()
            close()
        }
        moveClient = client

        // Re-attaches every app listener, because the new client starts with none.
        externalListeners.forEach {
            moveClient?.addListener(it)
        }

        // The returned promise is not used here. Callers that need the result call connect() again
        // and receive the same in-flight promise.
        connect()
    }

    @JvmOverloads
    fun setCredentials(userId: String?, cognitoToken: String?, pepperToken: String? = null) {
        this.userId = userId
        this.cognitoToken = cognitoToken
        this.pepperToken = pepperToken ?: cognitoToken
        register()
    }

    /**
     * Resolves true once the current client is connected and registered as userId with
     * cognitoToken. Missing connection, a changed user and a changed token each take their own
     * path, and concurrent callers share one in-flight promise.
     */
    private fun register(): org.jdeferred2.Promise<Boolean, Exception, Any>? {
        val client = moveClient

        // Connects first, then re-enters register(). The pipe makes the outer promise follow the
        // inner register result, and a failed connect passes its rejection straight through
        // without registering.
        if (client == null || !client.isConnected) {
            // If unable to register because we are disconnected, then (re)connect and try again
            return connect().pipe {
                Logger.d(TAG, "register() - Connect succeeded, registering ...")
                register()
            }
        }
        if (client.isRegistered) {
            // A change counts only when the client holds a login value that differs. For example,
            // loginUserId "a" with userId "b" is a change; a null loginUserId never is.
            val userHasChanged = (client.loginUserId != null && client.loginUserId != userId)
            val cognitoHasChanged = (client.loginToken != null && client.loginToken != cognitoToken)
            if (!userHasChanged && !cognitoHasChanged) {
                // Already registered with the correct credentials
                handler.post { connectionStateListener?.onRegistered() }
                // Nothing is sent to the server; the caller gets an already-resolved promise and
                // the app gets another onRegistered.
                return makeResolvedPromise(true)
            }
            if (userHasChanged) {
                // The user has changed, so unregister and reconnect with the correct user
                Logger.i(TAG, "register() - User has changed; renewing Move client")
                // disconnect() stops every video session, releases EGL and nulls the client;
                // initMoveClient() builds a new one that is already connecting, so connect() here
                // returns that same in-flight promise.
                disconnect()
                initMoveClient()
                return connect().pipe {
                    register()!!.pipe {
                        makeResolvedPromise(true)
                    }
                }
            }
            // We've got the correct user, but we need to register again in order to update the cognito token
            registerPromise = null
            Logger.i(TAG, "register() - Cognito token has changed; re-registering")
        }

        // Don't try and register multiple times
        registerPromise?.apply {
            Logger.d(TAG, "register() - Already registering")
            return this
        }

        val uid = userId
        val token = cognitoToken

        // Rejects without calling onRegistrationFailed, so the app hears nothing through the
        // listener in this case.
        if (uid == null || token == null) {
            Logger.e(TAG, "register() - FAILED to register - No userId or token defined")
            return makeRejectedPromise("No userId or token defined")
        }

        val deferred = DeferredObject<Boolean, Exception, Any>()
        // Stored before client.register() runs, so a re-entrant register() during the call finds
        // it and does not send a second request.
        registerPromise = deferred.promise()

        // Create a timer to clear the active registering promise
        val timer = java.util.Timer()

        try {
            client.register(uid, token, "pepper", object : RegistrationCallback {
                override fun onSuccess() {
                    Logger.d(TAG, "register() - Register success!")
                    // Chained handlers run while the promise settles, so anything they throw is
                    // caught here and the clean-up below still runs.
                    try {
                        deferred.resolve(true)
                    } catch (e: Exception) {
                        Logger.e(TAG, "register() - Exception in register onSuccess", e)
                    }

                    registerPromise = null
                    timer.cancel()
                    handler.post { connectionStateListener?.onRegistered() }
                }

                override fun onFailure() {
                    Logger.e(TAG, "register() - FAILED to register")
                    try {
                        deferred.reject(Exception("Registration failed"))
                    } catch (e: Exception) {
                        Logger.e(TAG, "register() - Exception in register onFailure", e)
                    }

                    registerPromise = null
                    timer.cancel()

                    handler.post { connectionStateListener?.onRegistrationFailed() }
                }
            })
            // We failed to receive the callback within the timeout, clear the promise
            try {
                // Scheduled after the request is sent. If the callback already fired, the timer is
                // cancelled and scheduling throws IllegalStateException, which the catch below
                // absorbs.
                timer.schedule(object : TimerTask() {
                    // The timeout only clears the shared promise and does not reject it. The next
                    // register() then starts afresh, while callers already chained on the old
                    // promise keep waiting.
                    override fun run() { registerPromise = null; timer.cancel() }
                }, PROMISE_TIMEOUT_MS)
            } catch (e: IllegalStateException) {
                Logger.e(TAG, "Error scheduling timeout timer during register()", e)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error registering move client", e)
            deferred.reject(e)
            registerPromise = null
            timer.cancel()
        }

        return deferred.promise()
    }

    private fun connect(): org.jdeferred2.Promise<Boolean, Exception, Any> {
        // If there is no move client, initialise it here
        if (moveClient == null) {
            // initMoveClient() itself calls connect(), so by the time it returns an attempt is
            // usually in flight and the check below hands back its promise.
            initMoveClient()
        }

        // If there is already an active move client, just return
        moveClient?.let {
            if (it.isConnected) {
                // Already connected, so the caller gets an already-resolved promise without a
                // second connect.
                return makeResolvedPromise(true)
            }
        }

        connectPromise?.apply {
            Logger.d(TAG, "Already connecting")
            return this
        }

        Logger.d(TAG, "Connecting ...")
        val deferred = DeferredObject<Boolean, Exception, Any>()
        connectPromise = deferred.promise()

        // Create a timer to clear the active connecting promise
        val timer = java.util.Timer()
        // Here the timer is scheduled before the request goes out, so a callback that cancels it
        // can never come first.
        try {
            timer.schedule(object : TimerTask() {
                // As in register(), the timeout clears the shared promise and does not reject it.
                override fun run() { connectPromise = null; timer.cancel() }
            }, PROMISE_TIMEOUT_MS)
        } catch (e: IllegalStateException) {
            Logger.e(TAG, "Error scheduling timeout timer", e)
        }

        try {
            // If moveClient is null at this point, no request is sent, and the promise is settled
            // by neither callback nor timer.
            moveClient?.connect(moveUrl, object : ClientCallback {
                override fun onSuccess() {
                    Logger.d(TAG, "Connect success!")
                    deferred.resolve(true)
                    connectPromise = null
                    timer.cancel()
                    handler.post { connectionStateListener?.onConnected() }
                }

                override fun onFailure() {
                    Logger.e(TAG, "FAILED to connect")
                    deferred.reject(Exception("Connection failed"))

                    connectPromise = null
                    timer.cancel()

                    handler.post { connectionStateListener?.onConnectionFailed() }
                }
            })
        } catch (e: Exception) {
            Logger.e(TAG, "Error connecting to Move client", e)
            deferred.reject(e)
            connectPromise = null
            timer.cancel()
        }

        return deferred.promise()
    }

    /**
     * Stop any active video sessions and disconnect from move
     */
    fun disconnect() {
        Logger.v(TAG, "disconnect()")

        // Each session is stopped first, while the client is still there to hang up its call.
        try {
            // Iterate over a copy, stopVideo() removes the session from the list
            activeVideoSessions.toList().forEach { videoSession ->
                Logger.v(TAG, "Disconnect -- terminate video session ${videoSession.callTag}")
                stopVideo(videoSession)
            }
            // Also empties the list if stopVideo() threw partway through the copy.
            activeVideoSessions.clear()
        } catch (e: Throwable) {
            Logger.e(TAG, "disconnect(): Failed to stop active video sessions due to: ", e)
        }


        // The client's reference to the EGL context is cleared along with the base, before the
        // client itself is closed.
        rootEglBase?.apply {
            if (hasSurface()) { releaseSurface() }
            release()
            moveClient?.eglBase = null
            rootEglBase = null
        }

        moveClient?.apply {
            unregister()
            close()
        }

        // Null makes the next connect() or register() build a fresh client, EGL base included.
        moveClient = null

        handler.post { connectionStateListener?.onDisconnected() }
    }

    /**
     * Drops the registration but keeps the client and its connection, so a later register() needs
     * no reconnect.
     */
    fun unregister() {
        moveClient?.unregister()
    }


    /**
     * Kept in the set as well as on the current client, so the listener survives client
     * replacement by initMoveClient().
     */
    fun addMoveListener(listener: PepperMoveListener) {
        externalListeners.add(listener)
        moveClient?.addListener(listener)
    }

    /**
     * Removed from both places, so a later client replacement does not bring it back.
     */
    fun removeMoveListener(listener: PepperMoveListener) {
        externalListeners.remove(listener)
        moveClient?.removeListener(listener)
    }

    /**
     * Attaches video from session.deviceId into view. Setup runs through register(), then placing
     * the call, then waiting for the remote track, and failures are handled by restarting. A
     * timeout restarts the attempt until a frame size is reported, so a device that never sends
     * video is retried every PROMISE_TIMEOUT_MS.
     */
    fun startVideo(session: PepperMoveVideoSession, view: FrameLayout) {
        Logger.v(TAG, "startVideo(): session.deviceId=${session.deviceId}" +
                " .startMuted=${session.startMuted}" +
                " .startTalkoverMuted=${session.startTalkoverMuted}")
        // Use a tag to track this call easily during debugging
        val callTag = "[Video#${callCount.incrementAndGet()}] "
        val deviceId = session.deviceId
        // Returns before the session is added to the active list, so no timer or restart is set
        // up.
        if (deviceId.isNullOrEmpty()) {
            Logger.e(TAG, "$callTag failed to start video, no deviceId specified")
            return
        }

        // Compared with the list's equality check, so a second start of a running or restarting
        // session is refused.
        if (activeVideoSessions.contains(session)) {
            Logger.e(TAG, "$callTag failed to start video: Video on this session is already running")
            return
        }

        Logger.d(TAG, "$callTag startVideo($deviceId)")

        val startTime = System.currentTimeMillis()
        // Added before the asynchronous setup starts, so a duplicate startVideo() during setup is
        // already refused.
        activeVideoSessions.add(session)
        session.callTag = callTag
        // A new Timer for each attempt, because the previous one was cancelled and a cancelled
        // Timer cannot be scheduled again.
        session.timeoutTimer = java.util.Timer()

        // Handle time-out and errors by restarting the call
        val restartCall: Runnable = object : Runnable {
            // Runs on the thread that reported the problem (timer or client listener). stopVideo()
            // removes the session and hangs up, so the following startVideo() passes the duplicate
            // check and takes a new tag, for example "[Video#4] " after "[Video#3] ".
            override fun run() {
                Logger.d(TAG, "$callTag restartCall(${session.deviceId})")

                try {
                    session.timeoutTimer?.cancel()
                    stopVideo(session)
                    startVideo(session, view)
                } catch (e: Exception) {
                    Logger.e(TAG, "Error restarting call", e)
                }
            }
        }

        try {
            // Register the move client
            register()?.pipe { success ->
                    Logger.d(TAG, "$callTag register success=$success")

                    // Then place the call
                    return@pipe setupOutgoingCall(deviceId, session.isMultiStream).pipe<Any> { callId: String ->
                        Logger.d(TAG, "$callTag Set up call, id=$callId")
                        // Stored so that stopVideo(), setMute() and setTwoWayTalk() can reach the
                        // call.
                        session.callId = callId

                        moveClient?.let {
                            // Each callback compares the call id with the one captured for this
                            // attempt, so events from other calls, including earlier attempts on
                            // the same session, are ignored.
                            val listener = object : PepperMoveListener {
                                override fun onHangup(callID: String) {
                                    if (callId == callID) {
                                        Logger.d(TAG, "$callTag onHangup $callID")
                                        restartCall.run()
                                    }
                                }

                                override fun onRemoveRemoteTrack(callID: String, peerId: String?, track: VideoTrack?) {
                                    if (callId == callID) {
                                        Logger.d(TAG, "$callTag removeRemoteVideoTrack $callID")
                                        restartCall.run()
                                    }
                                }

                                override fun onAddRemoteTrack(callID: String, peerId: String?, track: VideoTrack?) {
                                    if (callId != callID) { return }

                                    // Views and renderers are created on the main thread; the
                                    // remote-track callback can arrive on another thread.
                                    handler.post {
                                        try {
                                            Logger.d(TAG, "$callTag addRemoteVideoTrack")

                                            // Create a new video renderer
                                            val videoView = PepperVideoView(view.context)
                                            view.addView(videoView)
                                            videoView.setInputEnabled(session.isInputEnabled)
                                            videoView.setTapHandler(session.tapHandler)
                                            session.videoView = videoView

                                            val renderer = SurfaceViewRenderer(view.context)
                                            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                                            // Uses the shared EGL context; if the root base could
                                            // not be created, the renderer gets a null shared
                                            // context.
                                            renderer.init(rootEglBase?.eglBaseContext, object : RendererCommon.RendererEvents {
                                                override fun onFirstFrameRendered() { }

                                                override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                                                    Logger.d(TAG, "$callTag frame resolution set to $videoWidth x $videoHeight")

                                                    // Inform the video view we've received a new aspect ratio
                                                    session.videoView?.setAspectRatio(renderer.handler, videoWidth.toFloat() / videoHeight)
                                                    session.videoCallbacks.onVideoSizeUpdated(videoWidth, videoHeight)
                                                    // Video counts as ready at the first reported frame
                                                    // size, not at the first rendered frame. Cancelling
                                                    // the timer here is what stops further restarts.
                                                    session.videoCallbacks.onVideoReady()
                                                    session.timeoutTimer?.cancel()

                                                    Logger.i(TAG,
                                                        "$callTag Video started in ${(System.currentTimeMillis() - startTime) / 1000.0}s")
                                                }
                                            })
                                            renderer.setEnableHardwareScaler(true)
                                            // The track feeds the ProxyVideoSink, not the renderer
                                            // directly, so stopVideo() can detach the renderer by
                                            // clearing the sink's target.
                                            session.videoSink = ProxyVideoSink(renderer)
                                            session.viewRenderer = renderer

                                            track?.addSink(session.videoSink)
                                            session.videoTrack = track
                                            session.videoView?.setVideoRenderer(session.viewRenderer)

                                            session.videoCallbacks.onVideoAdded()

                                            // If the callback was meant to start muted on the remote device, do that now
                                            if (session.startMuted) {
                                                Logger.i(TAG,
                                                    "Starting with mic muted for call ${session.callId}")
                                                // Uses the call id captured for this attempt, so the
                                                // mute applies to this call even if session.callId
                                                // has since changed.
                                                moveClient?.muteRemote(callId, true)
                                            }

                                            // If the callback was meant to start two-way audio in a muted state, do that here
                                            if (session.startTalkoverMuted) {
                                                Logger.i(TAG, "Starting with talk muted for ${session.callId}")
                                                moveClient?.mute(callId, true)
                                            }
                                        } catch (e: Exception) {
                                            Logger.e(TAG, "Error handling remote track addition", e)
                                        }
                                    }
                                }
                            }

                            // Kept on the session so stopVideo() can remove exactly this listener
                            // from the client.
                            session.moveListener = listener
                            it.addListener(listener)
                        }
                        // The pipe's result is not used; its only purpose is to sequence the steps
                        // above.
                        null
                    }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error registering and setting up outgoing call", e)
        }

        try {
            // Handle time-out
            session.timeoutTimer?.schedule(object : TimerTask() {
                override fun run() {
                    Logger.d(TAG, "$callTag connection timeout")
                    restartCall.run()
                }
            }, PROMISE_TIMEOUT_MS)
        } catch (e: IllegalStateException) {
            Logger.e(TAG, "Error scheduling session timeout", e)
        }
    }

    /**
     * In order to stop an existing call we need to hang up the call and remove all listeners.
     */
    fun stopVideo(session: PepperMoveVideoSession) {
        Logger.v(TAG, "stopVideo()")
        Logger.d(TAG, "${session.callTag} stopVideo(${session.deviceId})")

        // Cancelled first, so a pending timeout cannot restart a session that is being stopped.
        session.timeoutTimer?.cancel()
        val callId = session.callId

        // Without a call id (setup still pending or failed), no listener was added and no call
        // exists, so only the timer cancel and list removal apply.
        if (callId != null) {
            // Release the EGL surface before hanging up
            try {
                // Releases the surface on the shared root EGL base, which other sessions also use.
                rootEglBase?.let {
                    if (it.hasSurface()) {
                        Logger.d(TAG, "Releasing EGL surface")
                        it.releaseSurface()
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Error releasing EGL surface: ${e.message}")
            }

            // Remove listeners first
            try {
                session.moveListener?.let {
                    Logger.d(TAG, "Removing move listener")
                    moveClient?.removeListener(it)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Error removing move listener: ${e.message}")
            }

            // Mute and hangup
            try {
                // Both audio directions are muted before hanging up.
                moveClient?.apply {
                    mute(callId, true)
                    muteRemote(callId, true)
                    hangupCall(callId)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Error during call hangup: ${e.message}")
            }

            // Once cleared, setMute() and setTwoWayTalk() report that no call is active.
            session.callId = null
            session.callTag = null

            // Release video resources
            handler.post {
                try {
                    session.viewRenderer?.let { renderer ->
                        session.videoSink?.let { sink ->
                            Logger.d(TAG, "Releasing view renderer")
                            // The renderer is detached from the sink before the sink leaves the
                            // track, and only then is the renderer released.
                            sink.target = null
                            session.videoTrack?.removeSink(sink)
                            renderer.release()
                            session.viewRenderer = null
                            session.videoSink = null
                            session.videoCallbacks.onVideoRemoved()
                        }
                    }

                    session.videoView?.let { view ->
                        Logger.d(TAG, "Removing video renderer from view")
                        view.removeVideoRenderer()
                        (view.parent as? ViewGroup)?.removeView(view)
                    }
                    // Cleared even when the renderer branch was skipped, so a later start begins
                    // with no view.
                    session.videoView = null
                } catch (e: Exception) {
                    Logger.e(TAG, "Error releasing video resources: ${e.message}")
                }
            }
        }

        // Removed in every case, so the same session object may be passed to startVideo() again.
        activeVideoSessions.remove(session)
    }

    /**
     * Set the audio of a call to remote-muted or not (prevent/allow the device speaker to play remote audio)
     */
    fun setMute(session: PepperMoveVideoSession, mute: Boolean) {
        // Works only after call setup has stored a call id; before that it logs and does nothing.
        val callTag = session.callTag ?: ""
        val callId = session.callId
        if (callId != null) {
            Logger.d(TAG, "$callTag setMute(), muted=$mute")
            moveClient?.muteRemote(callId, mute)
        } else {
            Logger.d(TAG, "${callTag}setMute() failed, no callId found")
        }
    }

    /**
     * Returns true once the mute request goes out, false when there is no call or when enabling
     * without RECORD_AUDIO. Disabling needs no permission; enable true sends mute(callId, false).
     */
    fun setTwoWayTalk(session: PepperMoveVideoSession, enable: Boolean): Boolean {
        val tag = if (session.callTag != null) "${session.callTag} " else ""
        return session.callId?.let { callId ->
            if (enable && !hasMicPermission()) {
                Logger.d(TAG, "$tag Setting two-way talk FAILED: We do not have microphone permission")
                return false
            }
            Logger.d(TAG, "$tag setTwoWayTalk enabled=$enable")
            moveClient?.mute(callId, !enable)
            return true

        } ?: run {
            Logger.d(TAG, "$tag Setting two-way talk FAILED: No active video session found")
            false
        }
    }


    /**
     * Set whether or not user input is allowed for any active video sessions
     */
    fun setInputEnabled(enabled: Boolean) {
        Logger.d(TAG, "${if (enabled) "Enabling" else "Disabling"}user input")
        // Changes only sessions that are active now. Sessions started later use their own
        // isInputEnabled when their video view is created.
        activeVideoSessions.forEach { session ->
            session.isInputEnabled = enabled
        }
    }


    // Run commands on move

    /**
     * Get SD Card info for the camera with the given deviceId
     */
    fun getSdCardInfo(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("getSdCardInfo", deviceId, null, completionHandler)
    }

    /**
     * Format the SD Card for the camera with the given deviceId
     */
    fun formatSdCard(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("formatSdCard", deviceId, null, completionHandler)
    }

    /**
     * Take a snapshot for the camera with the given deviceId
     */
    fun takeSnapshot(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("takeSnapshot", deviceId, null, completionHandler)
    }

    /**
     * Start recording for the camera with the given deviceId
     */
    fun startRecording(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("startRecording", deviceId, null, completionHandler)
    }

    /**
     * Stop recording for the camera with the given deviceId
     */
    fun stopRecording(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("stopRecording", deviceId, null, completionHandler)
    }

    /**
     * Play siren on the camera with the given deviceId
     */
    fun playSiren(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("playSiren", deviceId, null, completionHandler)
    }

    /**
     * Stop playing siren on the camera with the given deviceId
     */
    fun stopSiren(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("stopSiren", deviceId, null, completionHandler)
    }

    /**
     * Awake the camera with the given deviceId
     */
    fun awakeDevice(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("awakeDevice", deviceId, null, completionHandler)
    }

    /**
     * Delete the file with the given filename from the SD card for the camera with the given deviceId
     */
    fun deleteSdCardFile(deviceId: String, filename: String?, completionHandler: CompletionHandler) {
        // A null or empty filename is rejected inside runCommand() after registration, not here.
        runCommand("deleteSdCardFile", deviceId, filename, completionHandler)
    }

    /**
     * Upload the file with the given filename from the SD card for the camera with the given deviceId
     */
    fun uploadSdCardFile(deviceId: String, filename: String?, completionHandler: CompletionHandler) {
        // Completes as soon as the upload request is sent, not when the upload finishes.
        runCommand("uploadSdCardFile", deviceId, filename, completionHandler)
    }

    /**
     * Get device info for the camera with the given deviceId
     */
    fun getDeviceInfo(deviceId: String, completionHandler: CompletionHandler) {
        runCommand("getDeviceInfo", deviceId, null, completionHandler)
    }

    /**
     * Run a PTZ action on the camera with the given deviceId
     */
    fun ptzControl(deviceId: String, action: String, completionHandler: CompletionHandler) {
        // The action string is passed through unchanged; the client decides whether it is
        // recognised.
        runCommand("ptzControl", deviceId, action, completionHandler)
    }

    /**
     * Run a PTZ tap action on the camera with the given deviceId
     */
    fun ptzTapMove(deviceId: String, action: String, completionHandler: CompletionHandler) {
        runCommand("ptzTapMove", deviceId, action, completionHandler)
    }

    /**
     * Sends one command to one device and reports through callback exactly once: with the event
     * data, with a failure, or with a timeout after PROMISE_TIMEOUT_MS. Each command waits for
     * registration first. Most commands complete when a matching client event arrives for the same
     * deviceId.
     */
    private fun runCommand (command: String, deviceId: String, argument: Any?, callback: CompletionHandler) {
        Logger.d(TAG, "${command}(): deviceId=$deviceId")

        val key = "${command}-${deviceId}"
        // A duplicate fails immediately on the caller's thread, without waiting for registration.
        if (activeCommands.contains(key)) {
            callback.invoke(null, Exception("Command failed - command $command already in progress for device $deviceId"))
            return
        }
        activeCommands.add(key)

        // Rejects with "Promise timeout" if still pending after PROMISE_TIMEOUT_MS, which the fail
        // handler below passes to the callback.
        val deferred = makeDeferredWithTimeout(PROMISE_TIMEOUT_MS)
        deferred.done { res: Any? -> callback.invoke(res, null) }
        deferred.fail { e: Exception -> callback.invoke(null, e) }
        // The command is let go however it ends, also when registration fails or it times out
        // before registration completes.
        deferred.always { _, _, _ -> activeCommands.remove(key) }

        // Don't run the command unless the move client is registered
        register()?.pipe<Any> {
            // If the timeout has already rejected the command while registration was slow, no
            // request is sent at all.
            if (deferred.isPending) {
                // Added to the client as soon as it is set, before the request goes out, so an
                // answer that arrives at once finds it. PTZ and upload set none.
                var listener: PepperMoveListener? by Delegates.observable(null) { _, _, newListener -> newListener?.let { moveClient!!.addListener(it) } }
                Logger.d(TAG, "$command() - Sending request")

                // Each listener branch ignores events for other devices and settles only on the
                // requested deviceId.
                when (command) {
                    "takeSnapshot" -> {
                            listener = object : PepperMoveListener {
                                override fun SnapShotEvent(url: String?, deviceID: String) {
                                    // Resolves with whatever URL the event carries, which may be
                                    // null.
                                    if (deviceID == deviceId) { deferred.resolve(url) }
                                }
                            }

                            moveClient?.createCameraEvent("SnapShot", deviceId)
                    }
                    "startRecording" -> {
                            listener = object : PepperMoveListener {
                                override fun RecordVideoEvent(imageURL: String?, videoURL: String?, deviceID: String) {
                                    if (deviceID == deviceId) { deferred.resolve(null) }
                                }
                            }

                            moveClient?.createCameraEvent("RecordVideo", deviceId)
                    }
                    "stopRecording" -> {
                            listener = object : PepperMoveListener {
                                override fun StopRecordVideoEvent(deviceID: String) {
                                    if (deviceID == deviceId) { deferred.resolve(null) }
                                }
                            }
                            moveClient?.createCameraEvent("StopRecordVideo", deviceId)
                    }
                    "playSiren" -> {
                            listener = object : PepperMoveListener {
                                override fun PlaySirenEvent(deviceID: String) {
                                    if (deviceID == deviceId) { deferred.resolve(null) }
                                }
                            }
                            moveClient?.createCameraEvent("PlaySiren", deviceId)
                    }
                    "stopSiren" -> {
                            listener = object : PepperMoveListener {
                                override fun StopPlaySirenEvent(deviceID: String) {
                                    if (deviceID == deviceId) { deferred.resolve(null) }
                                }
                            }
                            moveClient?.createCameraEvent("StopSiren", deviceId)
                    }
                    "ptzControl" -> {
                            // Settles at once from the client's Boolean result, with no event to
                            // wait for; only a result of exactly true counts as success.
                            if (moveClient?.ptzControl(deviceId, argument as String) == true) {
                                deferred.resolve(null)
                            } else {
                                deferred.reject(Exception("PTZ action '$argument', not recognised"))
                            }
                    }
                    "ptzTapMove" -> {
                            if (moveClient?.ptzTapMove(deviceId, argument as String) == true) {
                                deferred.resolve(null)
                            } else {
                                deferred.reject(Exception("PTZ tap action '$argument', not recognised"))
                            }
                    }
                    "getSdCardInfo" -> {
                            listener = object : PepperMoveListener {
                                override fun onSdCardInfo(data: Map<*, *>?, deviceID: String) {
                                    if (deviceID == deviceId) {
                                        if (data != null) {
                                            deferred.resolve(data)
                                        } else {
                                            deferred.reject(Exception("No SD card info found"))
                                        }
                                    }
                                }
                            }
                            // The listener is already attached before this request goes out, so an
                            // immediate reply is not missed.
                            moveClient?.sdCardInfo(deviceId)
                    }
                    "formatSdCard" -> {
                            listener = object : PepperMoveListener {
                                override fun onSdCardFormat(status: Boolean?, deviceID: String) {
                                    if (deviceID == deviceId) {
                                        // A null status counts as failure, as does false.
                                        if (status == true) {
                                            deferred.resolve(null)
                                        } else {
                                            deferred.reject(Exception("Format failed"))
                                        }
                                    }
                                }
                            }
                            moveClient?.sdCardFormat(deviceId)
                    }
                    "awakeDevice" -> {
                            listener = object : PepperMoveListener {
                                override fun AwakeEvent(deviceID: String) {
                                    if (deviceID == deviceId) {
                                        // An AwakeEvent for the requested device resolves with
                                        // activeState "awake"; other devices' events are ignored.
                                        deferred.resolve(mapOf(
                                            "activeState" to "awake",
                                            "deviceId" to deviceId
                                        ))
                                    }
                                }
                            }
                            moveClient?.wakeDevice(deviceId)
                    }
                    "deleteSdCardFile" -> {
                            listener = object : PepperMoveListener {
                                override fun onSdCardDeleteFile(status: Boolean?, deviceID: String) {
                                    if (deviceID == deviceId) {
                                        if (status == true) {
                                            deferred.resolve(null)
                                        } else {
                                            deferred.reject(Exception("Delete SD card file failed"))
                                        }
                                    }
                                }
                            }
                            val filename = argument?.toString()
                            // The listener is attached even when the filename is missing; the
                            // rejection here still triggers its removal below.
                            if (!filename.isNullOrEmpty()) {
                                moveClient?.sdCardDeleteFile(deviceId, filename)
                            } else {
                                deferred.reject(Exception("No filename specified"))
                            }
                    }
                    "getDeviceInfo" -> {
                            listener = object : PepperMoveListener {
                                override fun onDeviceInfo(data: Map<*, *>?, deviceID: String) {
                                    if (deviceID == deviceId) {
                                        if (data != null) {
                                            deferred.resolve(data)
                                        } else {
                                            deferred.reject(Exception("No device info found"))
                                        }
                                    }
                                }
                            }

                            moveClient?.deviceInfo(deviceId)
                    }
                    "uploadSdCardFile" -> {
                            val filename = argument?.toString()
                            if (!filename.isNullOrEmpty()) {
                                // Resolves straight after sending, so success means only that the
                                // request was handed to the client.
                                moveClient?.sdCardUploadFile(deviceId, filename)
                                deferred.resolve(null)
                            } else {
                                deferred.reject(Exception("No filename specified"))
                            }
                    }
                    else -> null
                }

                // Remove any listener
                deferred.promise().pipeAlways<Any, Any> { _, _, _ ->
                    listener?.let {
                        moveClient?.removeListener(it)
                        Logger.d(TAG, "$command() - Removing listener")
                    }

                    null
                }
            }
            return@pipe null
        }
    }

    // Helper functions

    private fun setupOutgoingCall(deviceId: String, multiStream: Boolean): org.jdeferred2.Promise<String, Exception, Any> {
        val deferred = DeferredObject<String, Exception, Any>()
        val hasMicPermission = hasMicPermission()
        if (!hasMicPermission) {
            Logger.w(TAG, "No microphone permission, starting video without two-way audio")
        }

        try {
            moveClient?.apply {
                this.hasMicPermission = hasMicPermission
                Logger.d(TAG, "placeCall($deviceId)")
                placeCall(deviceId, "TN", multiStream, object : PlaceCallCallback {
                    // Success callbacks for other devices are ignored, leaving this promise
                    // pending until one for deviceId arrives.
                    override fun onSuccess(callId: String, callDeviceId: String) {
                        if (callDeviceId == deviceId) {
                            Logger.v(TAG, "resolving callId=$callId, deviceId=$callDeviceId")
                            deferred.resolve(callId)
                        } else {
                            Logger.v(TAG, "Ignoring callback for callId=$callId, deviceId=$callDeviceId")
                        }
                    }

                    // The failure callback rejects without comparing callDeviceId with deviceId.
                    override fun onFailure(callId: String, callDeviceId: String, message: String) {
                        deferred.reject(Exception("Failed to place call: callId=$callId, deviceId=$deviceId, message=$message"))
                    }
                })
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error placing call for deviceId=$deviceId", e)
            deferred.reject(e)
        }

        return deferred.promise()
    }

    /**
     * Already settled when returned, so any pipe or done handler attached later runs immediately
     * on the caller's thread.
     */
    private fun makeResolvedPromise(success: Boolean): org.jdeferred2.Promise<Boolean, Exception, Any> {
        val deferred = DeferredObject<Boolean, Exception, Any>()
        deferred.resolve(success)
        return deferred.promise()
    }

    private fun makeRejectedPromise(errorMsg: String): org.jdeferred2.Promise<Boolean, Exception, Any> {
        val deferred = DeferredObject<Boolean, Exception, Any>()
        deferred.reject(Exception(errorMsg))
        return deferred.promise()
    }

    /**
     * Runtime check of RECORD_AUDIO for this context; the result is read fresh on every call.
     */
    private fun hasMicPermission() = ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Returns the Deferred itself rather than its promise, so runCommand() can resolve or reject
     * it, while a Timer rejects it once delay milliseconds pass. Settling in any way cancels the
     * timer, so its thread does not linger.
     */
    private fun makeDeferredWithTimeout(delay: Long): Deferred<Any, Exception, Any> {
        val deferred = DeferredObject<Any, Exception, Any>()
        val timer = java.util.Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (deferred.isPending) {
                    deferred.reject(Exception("Promise timeout"))
                } else {
                    // Reached only when the deferred settled just before the timer fired and
                    // before the cancel below took effect.
                    Logger.w(TAG, "Timeout on already resolved promise")
                }
            }
        }, delay)

        deferred.promise().pipeAlways<Any, Any> { _, _, _ ->
            timer.cancel()
            null
        }

        return deferred
    }
}
