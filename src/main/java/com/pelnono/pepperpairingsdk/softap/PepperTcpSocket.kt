/*
 * Keeps one TCP client connection to a fixed host and port and turns the text it receives into
 * whole messages. connect() runs each attempt on a one-thread scheduler with a 20-second timeout;
 * on success it keeps the socket, sets its callbacks, reports through connectCallback, then sends
 * whatever was queued in the meantime. send() writes at once over an open socket, or queues the
 * message while an attempt is pending. Received bytes, cut at the first zero byte, collect in
 * msgBuffer until the whole buffer is valid JSON. With reuseSocket false, nothing connects at
 * construction, each unqueued send starts a fresh connection, and a complete reply closes it.
 */
package com.pelnono.pepperpairingsdk.softap

import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.DataCallback
import com.koushikdutta.async.future.Cancellable
import com.koushikdutta.async.future.SimpleCancellable
import com.pelnono.pepperpairingsdk.JSONHelper
import com.pelnono.pepperpairingsdk.Logger
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PepperTcpSocket
/**
 * encodingType only matters when it is exactly "ISO_8859_1"; any other value, null included,
 * encodes outgoing text as UTF-8.
 */
constructor(
    host: String,
    port: Int,
    private val encodingType: String? = "UTF-8",
    private val reuseSocket: Boolean = true,
    // Given here, the callbacks are in place before the connect that construction starts.
    var connectCallback: ((Exception?) -> Unit)? = null,
    var messageReceivedCallback: ((message: String) -> Unit)? = null
) {
  companion object {
    private const val LOG_TAG = "TcpSocket"
  }

  private var socketAddress: InetSocketAddress = InetSocketAddress(host, port)
  private var asyncServer: AsyncServer = AsyncServer()
  private var asyncSocket: AsyncSocket? = null
  // Null when idle, a placeholder between connect() and the scheduler thread storing the attempt,
  // then the library's pending attempt; isConnecting reads it.
  private var cancellableSocket: Cancellable? = null
  private var connectScheduler: ScheduledExecutorService? = null
  private var pendingMessageQueue: MutableList<Pair<String, (Exception?) -> Unit>> = mutableListOf()
  private var msgBuffer: String = ""

  val isConnecting: Boolean
    get() = cancellableSocket != null && !cancellableSocket!!.isCancelled && !cancellableSocket!!.isDone

  val isConnected: Boolean
    get() = asyncSocket != null && !isConnecting && asyncSocket!!.isOpen

  init {
    if (reuseSocket) {
      connect()
    }
  }

  fun connect() {
    synchronized(this) {
      // A held socket or a pending attempt makes this a no-op, so send() can call it every time.
      if (asyncSocket != null || isConnecting) {
        return
      }
      Logger.d(LOG_TAG, "Connecting to: $socketAddress")
      // One thread runs the connect and the 20 s timeout. shutdownNow in the connect callback or in
      // disconnect() drops the queued timeout task, so the timeout never fires after a result or
      // for a cancelled attempt; the timeout is queued first, as a quick connect may have shut the
      // scheduler down already.
      val scheduler = Executors.newScheduledThreadPool(1)
      connectScheduler = scheduler
      var future: Future<*>? = null
      scheduler.schedule({
        cancellableSocket?.cancel()
        cancellableSocket = null
        // future is assigned after this task is queued but is read only when the task runs 20
        // seconds later; cancel(true) interrupts the submit task if it is still running.
        future?.cancel(true)
        Logger.d(LOG_TAG, "Connection timeout")
        connectCallback?.invoke(Exception("Connection timeout"))
        scheduler.shutdownNow()
      }, 20000, TimeUnit.MILLISECONDS)
      // Pending until the scheduler thread puts the attempt in its place, so isConnecting holds as
      // soon as connect() returns.
      cancellableSocket = SimpleCancellable()
      future = scheduler.submit {
        cancellableSocket = asyncServer.connectSocket(socketAddress) { ex, socket: AsyncSocket? ->
          scheduler.shutdownNow()
          if (ex != null) {
            Logger.e(LOG_TAG, "Failed to connect to socket", ex)
            connectCallback?.invoke(ex)
          } else {
            Logger.d(LOG_TAG, "Socket connected: $socketAddress")
            asyncSocket = socket
            socket?.setDataCallback { _, bb ->
              val asByteArray = bb.allByteArray
              // Only the bytes before the first zero byte are part of the message
              var firstNil = 0
              // Example: a chunk with the bytes '{', '}', 0, 'A' stops at index 2, so "{}" is kept
              // and everything from the zero byte on is dropped.
              while (firstNil < asByteArray.size) {
                if (asByteArray[firstNil] == 0.toByte()) break
                firstNil++
              }
              // Incoming text is always decoded as UTF-8, whatever encodingType says.
              val str = String(asByteArray, 0, firstNil, Charsets.UTF_8)
              msgBuffer += str
              processBuffer()
            }
            asyncSocket?.setClosedCallback { closeEx ->
              var info = "Socket closed connection"
              if (closeEx != null) {
                info += " with EXCEPTION: $closeEx"
              }
              Logger.i(LOG_TAG, info)
              asyncSocket = null
            }
            asyncSocket?.setEndCallback { endEx ->
              var info = "Socket ended connection"
              if (endEx != null) {
                info += " with EXCEPTION: $endEx"
              }
              Logger.i(LOG_TAG, info)
              asyncSocket = null
            }
            connectCallback?.invoke(null)
            sendPendingMessagesInQueue()
          }
        }
      }
    }
  }

  // Cancels a pending attempt and its timeout, then closes any open socket; it always returns
  // true.
  fun disconnect(): Boolean {
    synchronized(this) {
      if (isConnecting) {
        Logger.d(LOG_TAG, "Cancelling connecting socket: $socketAddress")
        cancellableSocket?.cancel()
        cancellableSocket = null
        connectScheduler?.shutdownNow()
      }

      val socket = asyncSocket
      if (socket != null) {
        Logger.d(LOG_TAG, "Closing socket: $socketAddress")
        // The callbacks are replaced with no-op ones before close, so late data is not processed
        // and the close does not run the logging handlers.
        socket.setDataCallback(DataCallback.NullDataCallback())
        socket.setEndCallback(CompletedCallback.NullCompletedCallback())
        socket.setClosedCallback(CompletedCallback.NullCompletedCallback())
        socket.close()
      }
      asyncSocket = null
    }

    return true
  }

  fun send(msg: String, isQueued: Boolean, callback: (Exception?) -> Unit) {
    // With reuseSocket false, each new message drops the old connection and its queue, so every
    // request gets a connection of its own.
    if (!isQueued && !reuseSocket) {
      pendingMessageQueue.clear()
      disconnect()
    }

    connect()

    // If connect() has only just started, asyncSocket is still null and the placeholder keeps
    // isConnecting true, so the message takes the queue branch.
    val socket = asyncSocket
    if (socket == null) {
      if (isConnecting) {
        // The message and its callback are held until connect succeeds; callback is not called now.
        if (!isQueued) pendingMessageQueue.add(Pair(msg, callback))
      } else {
        Logger.i(LOG_TAG, "Failed to send - no open socket")
        Logger.i(LOG_TAG, "Failed message: $msg")
        callback(Exception("No socket to send message"))
      }
      return
    }
    Logger.i(LOG_TAG, "Msg = $msg")
    val bytes: ByteArray
    try {
      bytes = when(encodingType) {
        "ISO_8859_1" -> msg.toByteArray(Charsets.ISO_8859_1)
        else -> msg.toByteArray()
      }
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Failed to encode to type: $encodingType due to $ex")
      callback(ex)
      return
    }
    Util.writeAll(socket, bytes) { ex ->
      if (ex != null) {
        Logger.e(LOG_TAG, "Failed to send message due to $ex")
        callback(ex)
        return@writeAll
      }
      Logger.d(LOG_TAG, "Sent msg: $msg")
      callback(null)
    }
  }

  fun send(msg: String, callback: (Exception?) -> Unit) {
    send(msg, false, callback)
  }

  // Sends with isQueued true, so the flush neither resets the connection nor queues the messages
  // again.
  private fun sendPendingMessagesInQueue() {
    synchronized(this) {
      // The reversed indices only count the items; each pass takes index 0, so a queue A, B, C
      // sends A, then B, then C.
      for (i in pendingMessageQueue.indices.reversed()) {
        val (queuedMsg, callback) = pendingMessageQueue.removeAt(0)
        Logger.d(LOG_TAG, "Sending queued message = $queuedMsg")
        send(queuedMsg, true) { ex ->
          if (ex != null) {
            Logger.e(LOG_TAG, "Failed to send msg: $queuedMsg")
          }
          callback(ex)
        }
      }
    }
  }

  private fun processBuffer() {
    Logger.d(LOG_TAG, "Processing current buffer: $msgBuffer")
    var processedMessage = ""

    // A partial message fails the check and waits for the next chunk to extend the buffer; a valid
    // one is handed out whole and the buffer is cleared.
    if (JSONHelper.isValidJSON(msgBuffer)) {
      processedMessage = msgBuffer
      msgBuffer = ""
    }

    if (processedMessage.isNotEmpty()) {
      messageReceivedCallback?.invoke(processedMessage)
      if (msgBuffer.isNotEmpty()) {
        processBuffer()
      } else {
        if (!reuseSocket) {
          disconnect()
        }
      }
    }
  }
}
