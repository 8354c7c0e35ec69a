package com.pelnono.move

import android.os.Looper
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.pelnono.move.client.ClientCallback
import com.pelnono.move.client.IPepperMoveClient
import com.pelnono.move.message.OutgoingMessage
import com.pelnono.peppermoveutils.Logger
import java.io.IOException
import java.net.URI

/**
 * This class wraps access to the WebSocket library.
 *
 * When connected, the onConnected() method is called. The
 * ClientCallback.onSuccess() method is also called and the
 * onConnectCallback is null'ed.
 *
 * To send a text message, sendMessage() is called. If the
 * websocket is already connected, it immediately calls sendText.
 * Otherwise, it registers an onConnectCallback that will send
 * the message after the connection is established.
 *
 * On disconnect, onDisconnected() just sets variables to clean
 * up the connection.
 */
class PepperMoveWebsocket(url: String, private val moveClient: IPepperMoveClient, onConnectCallback: ClientCallback?) {
    private val uri: URI
    var onConnectCallback: ClientCallback? = null
    var isConnected: Boolean = false
        private set

    private var webSocket: WebSocket? = null
    private var webSocketFactory: WebSocketFactory? = null

    init {
        uri = URI.create(url)
        this.onConnectCallback = onConnectCallback
    }

    fun connect() {
        Logger.v(TAG, "connect()")

        // A new factory is built on every connect; the 5000 ms timeout caps the TCP and handshake
        // wait at 5 seconds.
        webSocketFactory = WebSocketFactory()
            .setConnectionTimeout(5000)

        try {
            webSocket = webSocketFactory!!.createSocket(uri)
                .addListener(object : WebSocketAdapter() {
                    @Throws(Exception::class)
                    override fun onTextMessage(websocket: WebSocket, message: String) {
                        moveClient.processMessage(message)
                    }

                    override fun onConnected(
                        websocket: WebSocket,
                        headers: Map<String?, List<String?>?>
                    ) {
                        Logger.v(TAG, "onConnected(): headers=$headers")
                        // The pending callback is cleared afterwards so it runs at most once. The
                        // lock keeps sendMessage from adding one between the two.
                        synchronized(this@PepperMoveWebsocket) {
                            isConnected = true
                            onConnectCallback?.onSuccess()
                            onConnectCallback = null
                        }
                    }

                    override fun onDisconnected(
                        websocket: WebSocket,
                        serverCloseFrame: WebSocketFrame?,
                        clientCloseFrame: WebSocketFrame?,
                        closedByServer: Boolean
                    ) {
                        // Dropping the socket here makes the next sendMessage call connect() and
                        // build a fresh one. A socket already replaced leaves its successor alone.
                        if (websocket === webSocket) {
                            isConnected = false
                            webSocket = null
                        }
                    }
                })

            // The socket connects on its own thread because connect() blocks. A socket can connect
            // only once, so any socket no longer in CREATED state is replaced with recreate()
            // first.
            val connectThread = Thread(Runnable {
                if (webSocket?.state != WebSocketState.CREATED) {
                    webSocket = webSocket?.recreate()
                }
                try {
                    webSocket?.connect()
                }
                catch (t: Throwable) {
                    onHardError(ex = t)
                    failPendingCallback()
                }
            })
            connectThread.start()
        }
        catch (ex: IOException) {
            Logger.e(TAG, ex.message, ex)
        }
    }

    /**
     * sendClose() does not wait for the close handshake; onDisconnected clears the same fields
     * again when it arrives.
     */
    fun close() {
        webSocket?.sendClose()
        webSocket = null
        isConnected = false
    }

    fun sendMessage(outgoingMessage: OutgoingMessage) {
        Logger.v(TAG, "sendMessage(OutgoingMessage): $outgoingMessage")
        val json = OutgoingMessage.serialize(outgoingMessage)
        sendMessage(json)
    }

    private fun sendMessage(text: String) {
        // A null socket means never connected or already disconnected. connect() starts connecting
        // on another thread, so the socket is usually not open yet below.
        if (webSocket == null) {
            connect()
        }

        // Once onConnected has run, send right away; otherwise postpone until
        // the onConnectCallback fires and sends the text. A socket that is open but whose
        // onConnected has not run yet still queues, behind the texts already waiting.
        webSocket?.let { synchronized(this) {
            if (it.isOpen && isConnected) {
                try {
                    it.sendText(text)
                }
                catch (t: Throwable) {
                    onHardError(ex = t)
                }
            } else {
                // The callback already pending runs first, so every queued text is sent in order
                // when the connection opens.
                val pending = onConnectCallback
                onConnectCallback = object: ClientCallback {
                    override fun onSuccess() {
                        pending?.onSuccess()
                        // join() runs before the queued text, so the server sees the join first.
                        moveClient.join()
                        try {
                            webSocket?.sendText(text)
                        }
                        catch (t: Throwable) {
                            onHardError(ex = t)
                        }
                    }
                    override fun onFailure() { pending?.onFailure() }
                }
            }
        } }

        val reconnectThread = Thread(Runnable {
            webSocket?.let {
                // A socket that closed or failed to connect is connected again; one that connect()
                // created is connected by connect()'s own thread.
                if (it.state == WebSocketState.CLOSING || it.state == WebSocketState.CLOSED) {
                    try {
                        webSocket?.connect()
                    }
                    // If the error mentions the CREATED state, recreate the socket and retry
                    catch (ex: WebSocketException) {
                        // A message mentioning CREATED leads to one retry on a recreated socket.
                        // Other WebSocketExceptions fail like any other connection error.
                        ex.message?.let { message ->
                            if (message.contains("CREATED")) {
                                Logger.v(TAG, "Recreate socket")
                                val recreated = webSocket?.recreate()
                                webSocket = recreated
                                if (recreated != null) {
                                    try {
                                        recreated.connect()
                                    }
                                    catch (t: Throwable) {
                                        onHardError(ex = t)
                                        failPendingCallback()
                                    }
                                }
                            } else {
                                onHardError(ex = ex)
                                failPendingCallback()
                            }
                        }
                    }
                    catch (t: Throwable) {
                        onHardError(ex = t)
                        failPendingCallback()
                    }
                }
            }
        })

        // Don't block the main thread, connect from a helper thread
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            reconnectThread.start()
        }
        // Not on the main thread, so just continue now ...
        else reconnectThread.run()
    }

    private fun onHardError(ex: Throwable) {
        // Log the error and carry on.
        Logger.e(TAG, ex.message, ex)
    }

    /**
     * A connection attempt failed: the pending callback, if any, is told, once.
     */
    @Synchronized
    private fun failPendingCallback() {
        onConnectCallback?.onFailure()
        onConnectCallback = null
    }

    companion object {
        private val TAG: String = PepperMoveWebsocket::class.java.simpleName
        private const val TRACE = false
        private const val TRACE_TAG = "PepperMoveWebsocketTrace"
    }
}
