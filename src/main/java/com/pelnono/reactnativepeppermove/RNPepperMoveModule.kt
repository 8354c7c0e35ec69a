/*
 * Bridges a PepperMove client to React Native. registerMove records a server URL, attaches
 * connection and message listeners, and sets credentials. getPepperMoveInstance builds the client
 * lazily from that URL and the current activity, and most methods do nothing while it is null.
 * Client events reach JS as device events, most as JSON envelopes under "moveMessage", and device
 * commands answer through a JS Callback. Video sessions are kept per device id in
 * activeVideoSessions. To stop one, its callbacks are first swapped for no-op ones on the main
 * thread, then the native session is stopped through safelyStopVideoSession. The stoppingDevices
 * and cleaningSessions sets block duplicate stops, and onCatalystInstanceDestroy tears everything
 * down synchronously.
 */
package com.pelnono.reactnativepeppermove

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.pelnono.move.PepperMoveListener
import com.pelnono.move.message.PepperMoveDevice
import com.pelnono.peppermove.PepperMove
import com.pelnono.peppermove.PepperMoveVideoSession
import com.pelnono.peppersdk.PepperSDK

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * JS reaches the module by the name getName returns. The companion's createInstance hands out one
 * shared instance, so every caller works on the same session map and client.
 */
@ReactModule(name = "RNPepperMoveModule")
class RNPepperMoveModule internal constructor(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

  /**
   * The URL the current client was built for. It is null until registerMove and again after
   * disconnect, and while it is null getPepperMoveInstance builds no client.
   */
  private var serverUrl: String? = null
  /**
   * The listener added by the latest registerMove. It is kept so exactly this object can be
   * removed before a new one is added, or on disconnect and destroy.
   */
  private var moveMessageListener: PepperMoveListener? = null
  /**
   * Built lazily by getPepperMoveInstance and set back to null by disconnect and
   * onCatalystInstanceDestroy.
   */
  private var pepperMove: PepperMove? = null

  // Active video sessions by device id
  private val activeVideoSessions = mutableMapOf<String, PepperMoveVideoSession>()

  // Coroutine scope for cleanup operations
  private val cleanupScope =
          kotlinx.coroutines.CoroutineScope(
                  kotlinx.coroutines.SupervisorJob() + Dispatchers.Default
          )

  // Track devices that are currently being stopped to prevent duplicate stop calls
  private val stoppingDevices = mutableSetOf<String>()
  /**
   * Guards stoppingDevices. A device id stays in the set from the start of a stop until that
   * stop's work ends, so any other stop call for the id meanwhile returns early.
   */
  private val stoppingLock = Any()

  // Track PepperMoveVideoSessions that are currently being cleaned to prevent duplicate cleanup
  private val cleaningSessions = mutableSetOf<PepperMoveVideoSession>()
  /**
   * Guards cleaningSessions, which is keyed by the session object rather than the device id. Two
   * sessions for the same device can therefore be stopped independently.
   */
  private val cleaningSessionsLock = Any()

  // Empty stub callbacks used when we need to "clear" callbacks without pushing events
  private val emptyCallbacks = EmptyVideoCallbacks()

  /**
   * Swaps in no-op callbacks and drops the tap handler, so later native events from this session
   * reach nothing. Errors are logged rather than thrown, so a caller looping over several sessions
   * carries on.
   */
  private fun forceClearCallbacks(session: PepperMoveVideoSession, key: String) {
    try {
      session.videoCallbacks = emptyCallbacks
      session.tapHandler = null
      Log.d(TAG, "Forcibly cleared callbacks after timeout for device: $key")
    } catch (e: Exception) {
      Log.e(TAG, "Error force clearing callbacks for device: $key", e)
    }
  }

  /**
   * Runs the native stop for a session at most once at a time. The set entry is added under the
   * lock and always removed in finally. A concurrent call for the same session returns at once,
   * while a call after the first has finished runs the stop again. A null client or a throwing
   * stopVideo is only logged.
   */
  private fun safelyStopVideoSession(
          session: PepperMoveVideoSession,
          key: String
  ) {
    // Prevent double-cleaning of the same session instance
    synchronized(cleaningSessionsLock) {
      // The check and the add share one lock hold, so two threads cannot both pass the check.
      if (cleaningSessions.contains(session)) {
        Log.w(TAG, "safelyStopVideoSession - session for device $key already being cleaned, skipping")
        return
      }
      cleaningSessions.add(session)
    }
    
    try {
      try {
        val move = getPepperMoveInstance()
        if (move == null) {
          Log.w(TAG, "safelyStopVideoSession - pepperMoveInstance is null for device: $key")
          // The outer finally still runs on this early return, so the set entry is removed.
          return
        }
        // Call native stop first, which will release its view renderer
        Log.d(TAG, "safelyStopVideoSession - calling native stopVideo for device: $key")
        move.stopVideo(session)
        Log.d(TAG, "safelyStopVideoSession - native stopVideo completed for device: $key")
      } catch (e: Exception) {
        Log.e(TAG, "safelyStopVideoSession - error stopping session for device: $key", e)
      }
    } finally {
      // Always remove from cleaning set, even if stopVideo throws
      synchronized(cleaningSessionsLock) {
        // remove returns false only if the set was emptied meanwhile, as onCatalystInstanceDestroy
        // does with cleaningSessions.clear().
        if (cleaningSessions.remove(session)) {
          Log.d(TAG, "safelyStopVideoSession - removed session from cleaning set for device: $key")
        } else {
          Log.w(TAG, "safelyStopVideoSession - session was not in cleaning set for device: $key (unexpected)")
        }
      }
    }
  }

  override fun getName(): String {
    return REACT_MODULE_NAME
  }

  @ReactMethod
  fun setLogAdapter(logLevel: Int) {
    Log.i(TAG, "setLogAdapter()")

    // Each log line from the client goes to JS as a "log" event with the text under "msg".
    // logLevel is handed to PepperMove unchanged.
    PepperMove.setLogAdapter(logLevel) { msg ->
      val params = Arguments.createMap().apply { putString("msg", msg) }
      sendEvent("log", params)
    }
  }

  /**
   * Empty URL or username is ignored. A new URL disconnects the old client first, while the same
   * URL keeps it, so a repeat call only replaces the listeners and credentials.
   */
  @ReactMethod
  fun registerMove(
          serverUrl: String,
          username: String,
          cognitoToken: String?,
          pepperToken: String?
  ) {

    Log.i(TAG, "registerMove() - $serverUrl, $username")

    if (serverUrl.isEmpty() || username.isEmpty()) {
      Log.w(TAG, "Server URL or username is empty")
      return
    }

    // A client built for another server is let go, so the new serverUrl builds a new one.
    if (pepperMove != null && this.serverUrl != serverUrl) disconnect()

    // Set new serverUrl
    this.serverUrl = serverUrl

    // Builds the client for this.serverUrl if none exists. If there is no usable activity it
    // returns here with serverUrl already stored, so a later call can still build the client.
    val move = getPepperMoveInstance() ?: return

    // Assignment replaces any earlier state listener. Connection events map to the JS events
    // moveConnectionOpen, moveConnectionClosed and moveConnectionError.
    move.connectionStateListener = (
            object : PepperMove.ConnectionStateListener {
              override fun onConnected() {
                Log.d(TAG, "Move WebSocket connected")
              }

              override fun onDisconnected() {
                Log.d(TAG, "Move WebSocket disconnected")
                sendEvent("moveConnectionClosed", Arguments.createMap())
              }

              override fun onRegistered() {
                Log.d(TAG, "Move registered successfully")
                val params = Arguments.createMap()
                // move is captured from this registerMove call, so cid is read from the client
                // this listener belongs to.
                val cid = move.cid
                if (cid != null) {
                  params.putString("mobileCid", cid)
                }
                // username is the value captured when registerMove ran, not one looked up at event
                // time.
                params.putString("userId", username)
                sendEvent("moveConnectionOpen", params)
              }

              override fun onRegistrationFailed() {
                Log.e(TAG, "Move registration failed")
                val params = Arguments.createMap()
                params.putString("message", "Registration failed")
                sendEvent("moveConnectionError", params)
              }

              override fun onConnectionFailed() {
                Log.e(TAG, "Move connection failed")
                val params = Arguments.createMap()
                params.putString("message", "Connection failed")
                sendEvent("moveConnectionError", params)
              }
            }
    )

    // Remove previous listener
    moveMessageListener?.let { move.removeMoveListener(it) }

    // Most callbacks build a map with event_type and device_id and send it through
    // emitMoveMessage. JS therefore gets them as "moveMessage" events, the same event raw server
    // messages use. Null payloads become an empty map, an empty string or false instead of
    // dropping the event.
    val listener =
            object : PepperMoveListener {
              override fun onMoveMessage(from: String?, fromCID: String?, message: String?) {
                // Raw messages are forwarded unchanged, and a null message sends nothing.
                message?.let {
                  Log.d(TAG, "Move message received")
                  val params = Arguments.createMap()
                  params.putString("message", message)
                  sendEvent("moveMessage", params)
                }
              }

              // The payload goes in a one-element list under new_value, so a null data arrives as
              // [{}].
              override fun onConfigChange(data: Map<*, *>?, deviceId: String) {
                Log.d(TAG, "onConfigChange for $deviceId: $data")
                // Emit synthetic server-style envelope
                val envelope =
                        mapOf(
                                "event_type" to "device_settings_update",
                                "device_id" to deviceId,
                                "new_value" to listOf((data ?: emptyMap<String, Any>()))
                        )
                emitMoveMessage(envelope)
              }

              override fun onSignalInfo(data: Map<*, *>?, deviceId: String) {
                Log.d(TAG, "onSignalInfo for $deviceId: $data")
                val envelope =
                        mapOf(
                                "event_type" to "signal_info",
                                "device_id" to deviceId,
                                "new_value" to listOf((data ?: emptyMap<String, Any>()))
                        )
                emitMoveMessage(envelope)
              }

              // A null url becomes "", so thumbnail_url is always a string.
              override fun deviceThumbnailURLReceived(url: String?, deviceID: String) {
                Log.d(TAG, "deviceThumbnailURLReceived for $deviceID: $url")
                val envelope =
                        mapOf(
                                "event_type" to "device_thumbnail_update",
                                "device_id" to deviceID,
                                "thumbnail_url" to (url ?: "")
                        )
                emitMoveMessage(envelope)
              }

              override fun onConfigReceived(data: PepperMoveDevice?, deviceID: String?) {
                // Unlike the other callbacks, a null device id drops the whole event.
                val id = deviceID ?: return
                Log.d(TAG, "onConfigReceived for $id")
                // Mirror the device config structure generically
                val envelope =
                        mapOf(
                                "event_type" to "device_config",
                                "device_id" to id,
                                "new_value" to listOf((data ?: emptyMap<String, Any>()))
                        )
                emitMoveMessage(envelope)
              }

              override fun SnapShotEvent(url: String?, deviceID: String) {
                Log.d(TAG, "SnapShotEvent for $deviceID: $url")
                val envelope =
                        mapOf(
                                "event_type" to "manual_picture",
                                "device_id" to deviceID,
                                "thumbnail_url" to (url ?: "")
                        )
                emitMoveMessage(envelope)
              }

              // Both URLs travel in one event, and a missing one is sent as an empty string.
              override fun RecordVideoEvent(imageURL: String?, videoURL: String?, deviceID: String) {
                Log.d(TAG, "RecordVideoEvent for $deviceID: image=$imageURL video=$videoURL")
                val envelope =
                        mapOf(
                                "event_type" to "manual_video",
                                "device_id" to deviceID,
                                "thumbnail_url" to (imageURL ?: ""),
                                "video_url" to (videoURL ?: "")
                        )
                emitMoveMessage(envelope)
              }

              override fun StopRecordVideoEvent(deviceID: String) {
                Log.d(TAG, "StopRecordVideoEvent for $deviceID")
                val envelope = mapOf(
                        "event_type" to "manual_video_stop",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun AwakeEvent(deviceID: String) {
                Log.d(TAG, "AwakeEvent for $deviceID")
                val envelope = mapOf(
                        "event_type" to "device_awake",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun PlaySirenEvent(deviceID: String) {
                Log.d(TAG, "PlaySirenEvent for $deviceID")
                val envelope = mapOf(
                        "event_type" to "siren_on",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun StopPlaySirenEvent(deviceID: String) {
                Log.d(TAG, "StopPlaySirenEvent for $deviceID")
                val envelope = mapOf(
                        "event_type" to "siren_off",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun Garage1DoorEvent(deviceID: String) {
                Log.d(TAG, "Garage1DoorEvent for $deviceID")
                val envelope = mapOf(
                        "event_type" to "garagedoor1",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun SpotLightOn(deviceID: String) {
                Log.d(TAG, "SpotLightOn for $deviceID")
                val envelope = mapOf(
                        "event_type" to "spotlight_on",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun SpotLightOff(deviceID: String) {
                Log.d(TAG, "SpotLightOff for $deviceID")
                val envelope = mapOf(
                        "event_type" to "spotlight_off",
                        "device_id" to deviceID
                )
                emitMoveMessage(envelope)
              }

              override fun onSdCardInfo(data: Map<*, *>?, deviceID: String) {
                Log.d(TAG, "onSdCardInfo for $deviceID: $data")
                val envelope = mapOf(
                        "event_type" to "sdcard_info",
                        "device_id" to deviceID,
                        "new_value" to listOf((data ?: emptyMap<String, Any>()))
                )
                emitMoveMessage(envelope)
              }

              // A null status is reported as failure. For example, null gives new_value
              // [{"success": false}].
              override fun onSdCardFormat(status: Boolean?, deviceID: String) {
                Log.d(TAG, "onSdCardFormat for $deviceID: $status")
                val envelope = mapOf(
                        "event_type" to "sdcard_format",
                        "device_id" to deviceID,
                        "new_value" to listOf(mapOf("success" to (status ?: false)))
                )
                emitMoveMessage(envelope)
              }

              override fun onSdCardDeleteFile(status: Boolean?, deviceID: String) {
                Log.d(TAG, "onSdCardDeleteFile for $deviceID: $status")
                val envelope = mapOf(
                        "event_type" to "sdcard_delete_file",
                        "device_id" to deviceID,
                        "new_value" to listOf(mapOf("success" to (status ?: false)))
                )
                emitMoveMessage(envelope)
              }

              override fun onDeviceInfo(data: Map<*, *>?, deviceID: String) {
                Log.d(TAG, "onDeviceInfo for $deviceID: $data")
                val envelope = mapOf(
                        "event_type" to "device_info",
                        "device_id" to deviceID,
                        "new_value" to listOf((data ?: emptyMap<String, Any>()))
                )
                emitMoveMessage(envelope)
              }

              override fun addDevice(data: PepperMoveDevice?, deviceID: String) {
                Log.d(TAG, "addDevice for $deviceID")
                val envelope = mapOf(
                        "event_type" to "device_added",
                        "device_id" to deviceID,
                        "new_value" to listOf((data ?: emptyMap<String, Any>()))
                )
                emitMoveMessage(envelope)
              }

              // A null error message is sent as an empty error_message.
              override fun addDeviceFail(deviceID: String, errorMessage: String?) {
                Log.d(TAG, "addDeviceFail for $deviceID: $errorMessage")
                val envelope = mapOf(
                        "event_type" to "device_add_failed",
                        "device_id" to deviceID,
                        "error_message" to (errorMessage ?: "")
                )
                emitMoveMessage(envelope)
              }
            }
    // The listener is stored before it is added, so disconnect or the next registerMove can remove
    // exactly this object.
    moveMessageListener = listener
    move.addMoveListener(listener)

    // Credentials are passed after both listeners are attached, so events the client raises from
    // here on find them in place.
    move.setCredentials(username, cognitoToken, pepperToken)
  }

  @ReactMethod
  fun unregister() {

    Log.i(TAG, "unregister()")

    // Does nothing when no client exists. Unlike disconnect, it keeps the client, the listeners
    // and serverUrl.
    pepperMove?.unregister()
  }

  @ReactMethod
  fun disconnect() {

    // Order matters. The message listener is removed and the state listener cleared before the
    // client disconnects, then the client and URL are nulled so the next registerMove starts
    // fresh. Active video sessions are not touched here.
    Log.i(TAG, "disconnect()")

    // Cleanup Move listener
    moveMessageListener?.let { pepperMove?.removeMoveListener(it) }
    moveMessageListener = null

    pepperMove?.connectionStateListener = null
    pepperMove?.disconnect()
    pepperMove = null

    serverUrl = null
  }

  /**
   * Called from native code with a host view and the caller's own callbacks. Any existing session
   * for the device is stopped first. The new session is stored before the checks and removed on
   * each failure path, and each failure path reports onVideoRemoved.
   */
  fun startVideo(
          deviceId: String,
          view: FrameLayout?,
          videoCallbacks: VideoCallbacks,
          startMuted: Boolean,
          startTalkoverMuted: Boolean
  ) {
    Log.i(TAG, "startVideo() - $deviceId")

    // May be null. That only matters once the view is known to be attached.
    val move = getPepperMoveInstance()

    // Check if a session for this deviceId already exists
    if (activeVideoSessions[deviceId] != null) {
      Log.i(TAG, "A session for this deviceId already exists, stopping that first")
      Log.i(TAG, "${activeVideoSessions}[deviceId]")
      // stopVideo removes the old entry at once but stops its native session in the background, so
      // that stop can still be running while the new session starts. If a stop for the device is
      // already underway, stopVideo returns early and the entry is overwritten below.
      stopVideo(deviceId)
    }

    val session =
            PepperMoveVideoSession().apply {
              this.deviceId = deviceId
              this.startMuted = startMuted
              this.startTalkoverMuted = startTalkoverMuted
              // Taps reach videoCallbacks.onVideoTap through VideoTapHandler.
              tapHandler = VideoTapHandler(videoCallbacks)
              this.videoCallbacks = (
                      object : PepperMoveVideoSession.VideoHandlers {
                        // Posted to the main looper, so speaker routing and the caller's callback
                        // run on the UI thread whatever thread the session calls from.
                        override fun onVideoAdded() {
                          Handler(Looper.getMainLooper()).post {
                            setSpeakerPhone(true)
                            videoCallbacks.onVideoAdded()
                          }
                        }

                        // Unlike onVideoAdded, this runs on the calling thread. The speaker is
                        // turned off before the caller is notified.
                        override fun onVideoRemoved() {
                          setSpeakerPhone(false)
                          videoCallbacks.onVideoRemoved()
                        }

                        override fun onVideoReady() {
                          videoCallbacks.onVideoReady()
                        }

                        override fun onVideoSizeUpdated(videoWidth: Int, videoHeight: Int) {
                          videoCallbacks.onVideoSizeUpdated(videoWidth, videoHeight)
                        }
                      }
              )
            }

    // Store the session for later stopVideo call
    activeVideoSessions[deviceId] = session

    Log.i(TAG, "Starting video session")
    // Every failure branch below removes the stored session again, so the map keeps only sessions
    // handed to move.startVideo.
    if (view == null) {
      Log.w(TAG, "startVideo(): Video parent view is null")
      videoCallbacks.onVideoRemoved()
      activeVideoSessions.remove(deviceId)
      return
    }

    // Start video only if view is attached to window
    if (view.isAttachedToWindow) {
      // A null client is reported only for an attached view; a detached view takes the else branch
      // first.
      if (move == null) {
        Log.e(TAG, "startVideo() - pepperMoveInstance is null, cannot start video for deviceId: $deviceId")
        videoCallbacks.onVideoRemoved()
        activeVideoSessions.remove(deviceId)
        return
      }
      try {
        Log.d(TAG, "WebRTC: About to start video - deviceId=$deviceId, view=$view")
        // The native session renders into view. If it throws, the session is dropped like on the
        // other failure paths.
        move.startVideo(session, view)
        Log.d(TAG, "WebRTC: Video started successfully")
      } catch (e: Exception) {
        Log.e(TAG, "Failed to start WebRTC video", e)
        videoCallbacks.onVideoRemoved()
        activeVideoSessions.remove(deviceId)
        return
      }
    } else {
      Log.e(TAG, "View is not attached to window")
      videoCallbacks.onVideoRemoved()
      activeVideoSessions.remove(deviceId)
      return
    }
  }

  /**
   * Java callers get overloads without the mute flags, both defaulting to true. The built
   * callbacks turn each video event into a JS event carrying deviceId, and onVideoSizeUpdated also
   * carries width and height.
   */
  @JvmOverloads
  fun startVideo(
          deviceId: String,
          view: FrameLayout?,
          startMuted: Boolean = true,
          startTalkoverMuted: Boolean = true
  ) {
    startVideo(
            deviceId,
            view,
            object : VideoCallbacks {
              override fun onVideoTap() {
                val params = Arguments.createMap()
                params.putString("deviceId", deviceId)
                sendEvent("onVideoTap", params)
              }

              override fun onVideoAdded() {
                val params = Arguments.createMap()
                params.putString("deviceId", deviceId)
                sendEvent("onVideoAdded", params)
              }

              override fun onVideoRemoved() {
                val params = Arguments.createMap()
                params.putString("deviceId", deviceId)
                sendEvent("onVideoRemoved", params)
              }

              override fun onVideoReady() {
                val params = Arguments.createMap()
                params.putString("deviceId", deviceId)
                sendEvent("onVideoReady", params)
              }

              override fun onVideoSizeUpdated(videoWidth: Int, videoHeight: Int) {
                val params = Arguments.createMap()
                params.putString("deviceId", deviceId)
                params.putInt("width", videoWidth)
                params.putInt("height", videoHeight)
                sendEvent("onVideoSizeUpdated", params)
              }
            },
            startMuted,
            startTalkoverMuted
    )
  }

  /**
   * Cached on the first requestAudioFocus. setSpeakerPhone fetches its own manager instead.
   */
  private var audioManager: AudioManager? = null
  /**
   * Held so releaseAudioFocus on API 26 and up abandons the same request that was made.
   */
  private var audioFocusRequest: AudioFocusRequest? = null

  /**
   * Requests lasting media focus. API 26 and up build a request object and keep it for release,
   * while older versions use the stream-based call. Focus changes are ignored, and the grant
   * result is not checked.
   */
  private fun requestAudioFocus() {
    if (audioManager == null) {
      audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val playbackAttributes =
              AudioAttributes.Builder()
                      .setUsage(AudioAttributes.USAGE_MEDIA)
                      .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                      .build()
      audioFocusRequest =
              AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                      .setAudioAttributes(playbackAttributes)
                      .setAcceptsDelayedFocusGain(true)
                      .setOnAudioFocusChangeListener {}
                      .build()
      audioFocusRequest?.let { audioManager?.requestAudioFocus(it) }
    } else {
      audioManager?.requestAudioFocus(
              null,
              AudioManager.STREAM_MUSIC,
              AudioManager.AUDIOFOCUS_GAIN
      )
    }
  }

  /**
   * Abandons focus the same way it was requested. With a null manager or request it does nothing.
   * The request is cleared afterwards.
   */
  private fun releaseAudioFocus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
    } else {
      audioManager?.abandonAudioFocus(null)
    }
    audioFocusRequest = null
  }

  /**
   * Synchronized on the module, so it never overlaps stopAllVideoSessions, yet it returns quickly.
   * It marks the device as stopping, removes the session, posts the callback clear to the main
   * thread, and leaves the native stop to a background coroutine.
   */
  @Synchronized
  fun stopVideo(deviceId: String) {
    Log.v(TAG, "stopVideo()")
    Log.d(TAG, "[Video#1]  stopVideo($deviceId)")

    synchronized(stoppingLock) {
      // A second call while the first stop's coroutine is still running ends here.
      if (stoppingDevices.contains(deviceId)) {
        Log.w(TAG, "stopVideo() - already stopping device: $deviceId, ignoring duplicate call")
        return
      }
      stoppingDevices.add(deviceId)
    }

    val move = getPepperMoveInstance()
    // Without a client the session stays in activeVideoSessions. The stopping mark is dropped so a
    // later call can retry.
    if (move == null) {
      Log.d(TAG, "stopVideo() - pepperMoveInstance is null for deviceId: $deviceId")
      synchronized(stoppingLock) {
        stoppingDevices.remove(deviceId)
      }
      return
    }

    val session = activeVideoSessions[deviceId]
    if (session == null) {
      Log.d(TAG, "stopVideo() - no active session found for deviceId: $deviceId")
      synchronized(stoppingLock) {
        stoppingDevices.remove(deviceId)
      }
      return
    }

    // Removed before the async work, so setMute, setSendAudio and a new startVideo no longer see
    // this session.
    activeVideoSessions.remove(deviceId)
    Log.d(TAG, "Removing move listener")

    // Use a latch to ensure callbacks are cleared on the main thread before continuing
    val callbacksLatch = CountDownLatch(1)
    // The swap is posted to the main thread, where onVideoAdded callbacks run. countDown sits in
    // finally, so the waiter is released even if clearing throws.
    Handler(Looper.getMainLooper()).post {
      try {
        session.videoCallbacks = emptyCallbacks
        session.tapHandler = null
        Log.d(TAG, "Callbacks cleared for device: $deviceId")
      } catch (e: Exception) {
        Log.e(TAG, "Error clearing callbacks", e)
      } finally {
        callbacksLatch.countDown()
      }
    }

    // Stop the native session in the background once callbacks are cleared (or the wait timed out)
    // Each session gets its own coroutine scope
    val sessionScope =
            kotlinx.coroutines.CoroutineScope(Dispatchers.IO + kotlinx.coroutines.SupervisorJob())

    // The coroutine waits on an IO thread up to CALLBACK_CLEAR_TIMEOUT_MS (500 ms). After that, on
    // Main and in order, it stops the native session, turns the speaker off and clears the
    // callbacks again.
    sessionScope.launch {
      try {
        if (!callbacksLatch.await(CALLBACK_CLEAR_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
          Log.w(TAG, "Timeout waiting for callbacks to clear for device: $deviceId")
          // The retry on Main is bounded by another 500 ms. If Main is still busy it is abandoned
          // and the stop goes on anyway.
          withTimeoutOrNull(CALLBACK_CLEAR_TIMEOUT_MS) { forceClearCallbacksOnMain(session, deviceId) }
        }
        // These are three separate Main dispatches, so other main-thread work can run between the
        // steps.
        withContext(Dispatchers.Main) { stopVideoSessionOnce(session, deviceId) }
        withContext(Dispatchers.Main) { turnOffSpeakerPhone(deviceId) }
        withContext(Dispatchers.Main) { finalResourceCleanup(session, deviceId) }
      } finally {
        // Runs even if a step throws, so the device can be stopped again later.
        synchronized(stoppingLock) {
          stoppingDevices.remove(deviceId)
        }
        // The scope belongs to this one stop. Cancelling it ends its SupervisorJob once the work
        // is done.
        sessionScope.cancel()
      }
    }
  }

  /**
   * Unlike stopVideo, this works synchronously on the calling thread. It claims each device not
   * already stopping and clears its callbacks on the main thread. It then removes the sessions,
   * stops each native session, turns the speaker off and releases the claims. Exceptions are
   * logged, not thrown.
   */
  @ReactMethod
  @Synchronized
  fun stopAllVideoSessions() {
    try {
      Log.i(TAG, "stopAllVideoSessions()")

      // Called only so the client gets built if possible. safelyStopVideoSession fetches it again
      // itself.
      getPepperMoveInstance()

      // A snapshot, so the loops below are unaffected by changes to the live map.
      val sessionsCopy = activeVideoSessions.toMap()
      val deviceIds = sessionsCopy.keys.toList()

      Log.d(TAG, "Stopping ${deviceIds.size} video sessions")
      
      // Filter out devices that are already being stopped
      val devicesToStop = mutableListOf<String>()
      // A device that stopVideo has already claimed is left to that call, and its session is
      // neither cleared nor stopped here.
      synchronized(stoppingLock) {
        for (deviceId in deviceIds) {
          if (!stoppingDevices.contains(deviceId)) {
            stoppingDevices.add(deviceId)
            devicesToStop.add(deviceId)
          } else {
            Log.w(TAG, "stopAllVideoSessions - device $deviceId already stopping, skipping")
          }
        }
      }
      
      if (devicesToStop.isEmpty()) {
        Log.d(TAG, "stopAllVideoSessions - all devices already stopping")
        return
      }

      // On the main thread a posted task could not run until this method returns, so waiting on it
      // would always time out. The callbacks are cleared inline instead.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        Log.d(TAG, "stopAllVideoSessions - clearing callbacks synchronously (already on main thread)")
        devicesToStop.forEach { deviceId ->
          val session = sessionsCopy[deviceId]
          if (session != null) {
            forceClearCallbacks(session, deviceId)
          }
        }
      } else {
        Log.d(TAG, "stopAllVideoSessions - clearing callbacks asynchronously (not on main thread)")
        val callbacksCleared = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
          try {
            devicesToStop.forEach { deviceId ->
              val session = sessionsCopy[deviceId]
              if (session != null) {
                try {
                  session.videoCallbacks = emptyCallbacks
                  session.tapHandler = null
                } catch (e: Exception) {
                  Log.e(TAG, "Error clearing callbacks in stopAllVideoSessions for device: $deviceId", e)
                }
              }
            }
          } finally {
            callbacksCleared.countDown()
          }
        }

        // If the first post is not done within 500 ms, a second post retries the clear and is
        // awaited for up to 1000 ms. Either way the stop goes ahead. Both posts may end up
        // running, which gives the same result.
        if (!callbacksCleared.await(CALLBACK_CLEAR_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
          Log.w(TAG, "Timeout waiting for callbacks to clear in stopAllVideoSessions")
          val forceClearLatch = CountDownLatch(1)
          Handler(Looper.getMainLooper()).post {
            try {
              devicesToStop.forEach { deviceId ->
                val session = sessionsCopy[deviceId]
                if (session != null) {
                  forceClearCallbacks(session, deviceId)
                }
              }
            } finally {
              forceClearLatch.countDown()
            }
          }

          if (!forceClearLatch.await(CALLBACK_CLEAR_TIMEOUT_MS * 2, TimeUnit.MILLISECONDS)) {
            Log.e(TAG, "Force-clear of callbacks timed out in stopAllVideoSessions; main thread may be blocked")
          }
        }
      }

      // Clear all sessions from the active map first
      devicesToStop.forEach { deviceId -> activeVideoSessions.remove(deviceId) }

      // Now stop native video for each session that still needs it
      devicesToStop.forEach { deviceId ->
        val session = sessionsCopy[deviceId]
        // Native stops run one after another on this thread. safelyStopVideoSession skips a
        // session that another thread is cleaning.
        if (session != null) {
          safelyStopVideoSession(session, deviceId)
        }
      }

      try {
        // Turned off once for all sessions, after every native stop.
        setSpeakerPhone(false)
      } catch (e: Exception) {
        Log.e(TAG, "Error setting speaker phone off", e)
      }

      // Remove finished devices from stopping set
      synchronized(stoppingLock) {
        // Claims are released only here, so stopVideo calls for these devices during this method
        // return early.
        stoppingDevices.removeAll(devicesToStop.toSet())
      }

      Log.d(TAG, "stopAllVideoSessions complete")
    } catch (e: Exception) {
      Log.e(TAG, "Error in stopAllVideoSessions", e)
    }
  }

  /**
   * Applies the same mute state to every active session. With no client nothing changes.
   */
  @ReactMethod
  fun setMute(muted: Boolean) {
    Log.i(TAG, "setMute() - " + (if (muted) "Muted" else "Un-muted"))

    val move = getPepperMoveInstance()

    for ((_, session) in activeVideoSessions) {
      move?.setMute(session, muted)
    }
  }

  @ReactMethod
  fun setSendAudio(enabled: Boolean) {
    // Turns two-way talk on or off for every active session. With no client nothing happens.
    Log.i(TAG, "setSendAudio() - " + (if (enabled) "Talking" else "Not talking"))

    val move = getPepperMoveInstance()

    for ((_, session) in activeVideoSessions) {
      move?.setTwoWayTalk(session, enabled)
    }
  }

  @ReactMethod
  fun setInputEnabled(enabled: Boolean) {
    Log.i(TAG, "setInputEnabled() - " + (if (enabled) "Enabled" else "Disabled"))
    // Passed to the client as a single setting, not per session.
    getPepperMoveInstance()?.setInputEnabled(enabled)
  }

  /**
   * The result and the error go to the JS callback through callbackHandler. With no client the
   * callback is never invoked.
   */
  @ReactMethod
  fun takeSnapshot(deviceId: String, callback: Callback?) {
    Log.i(TAG, "takeSnapshot() - $deviceId")
    getPepperMoveInstance()?.takeSnapshot(deviceId) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun startRecording(deviceId: String, callback: Callback?) {
    Log.i(TAG, "startRecording() - $deviceId")
    // The same callback flow as takeSnapshot: with no client the callback is never invoked.
    getPepperMoveInstance()?.startRecording(deviceId) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun stopRecording(deviceId: String, callback: Callback?) {
    Log.i(TAG, "stopRecording() - $deviceId")
    getPepperMoveInstance()?.stopRecording(deviceId) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  /**
   * The result is sent to JS as a JSON string. If Gson cannot serialize it, the raw result is
   * passed instead.
   */
  @ReactMethod
  fun awakeDevice(deviceId: String, callback: Callback?) {
    Log.i(TAG, "awakeDevice() - $deviceId")
    getPepperMoveInstance()?.awakeDevice(deviceId) { result, exception ->
      try {
        val json = Gson().toJson(result)
        callbackHandler(callback, json, exception)
      } catch (e: Exception) {
        callbackHandler(callback, result, exception)
      }
    }
  }

  @ReactMethod
  fun getSdCardInfo(deviceId: String, callback: Callback?) {
    Log.i(TAG, "getSdCardInfo() - $deviceId")
    // As in awakeDevice, the result is sent as JSON, falling back to the raw object.
    getPepperMoveInstance()?.getSdCardInfo(deviceId) { result, exception ->
      try {
        val json = Gson().toJson(result)
        callbackHandler(callback, json, exception)
      } catch (e: Exception) {
        callbackHandler(callback, result, exception)
      }
    }
  }

  @ReactMethod
  fun formatSdCard(deviceId: String, callback: Callback?) {
    Log.i(TAG, "formatSdCard() - $deviceId")
    // The result is passed to JS unconverted, unlike the info calls.
    getPepperMoveInstance()?.formatSdCard(deviceId) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun deleteSdCardFile(deviceId: String, filename: String?, callback: Callback?) {
    Log.i(TAG, "deleteSdCardFile() - $deviceId")
    // filename may be null and is handed to the client as is.
    getPepperMoveInstance()?.deleteSdCardFile(deviceId, filename) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun uploadSdCardFile(deviceId: String, filename: String?, callback: Callback?) {
    Log.i(TAG, "uploadSdCardFile() - $deviceId")
    getPepperMoveInstance()?.uploadSdCardFile(deviceId, filename) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun getDeviceInfo(deviceId: String, callback: Callback?) {
    Log.i(TAG, "getDeviceInfo() - $deviceId")
    // As in awakeDevice, the result is sent as JSON, falling back to the raw object.
    getPepperMoveInstance()?.getDeviceInfo(deviceId) { result, exception ->
      try {
        val json = Gson().toJson(result)
        callbackHandler(callback, json, exception)
      } catch (e: Exception) {
        callbackHandler(callback, result, exception)
      }
    }
  }

  @ReactMethod
  fun ptzControl(deviceId: String, action: String, callback: Callback?) {
    Log.i(TAG, "ptzControl($action) - $deviceId")
    // action is passed through unchecked. With no client the callback never fires.
    getPepperMoveInstance()?.ptzControl(deviceId, action) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  @ReactMethod
  fun ptzTapMove(deviceId: String, action: String, callback: Callback?) {
    Log.i(TAG, "ptzTapMove($action) - $deviceId")
    getPepperMoveInstance()?.ptzTapMove(deviceId, action) { result, exception ->
      callbackHandler(callback, result, exception)
    }
  }

  /**
   * JS receives (error, result), where error is the exception's toString or null. A null callback
   * is only logged. A throw from invoke, which React Native raises when a callback is invoked
   * twice, is logged instead of propagated.
   */
  private fun callbackHandler(callback: Callback?, result: Any?, exception: Exception?) {
    if (callback == null) {
      Log.i(TAG, "Callback not provided")
      return
    }
    try {
      callback.invoke(exception?.toString(), result)
    } catch (e: Throwable) {
      Log.e(TAG, e.localizedMessage ?: "Failed to invoke callback")
    }
  }

  /**
   * Emits through React Native's device event emitter. If emitting throws, the event is dropped
   * and logged.
   */
  private fun sendEvent(eventName: String, params: WritableMap) {
    try {
      context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
    } catch (e: Exception) {
      Log.e(TAG, "Failed to send event to JS:$e")
    }
  }

  /**
   * Serializes the envelope and sends it under "message", the key raw messages use. For example,
   * siren_on for d1 becomes {"event_type":"siren_on","device_id":"d1"}; mapOf keeps insertion
   * order, so key order matches.
   */
  private fun emitMoveMessage(envelope: Map<String, Any>) {
    try {
      val json = Gson().toJson(envelope)
      val params = Arguments.createMap().apply { putString("message", json) }
      sendEvent("moveMessage", params)
    } catch (e: Exception) {
      Log.e(TAG, "Failed to emit synthetic moveMessage: $e")
    }
  }

  /**
   * Sets the audio mode on every call: MODE_NORMAL when turning the speaker off, else
   * MODE_IN_CALL with a wired headset, otherwise MODE_IN_COMMUNICATION. The speakerphone is
   * toggled only when its state differs.
   */
  internal fun setSpeakerPhone(on: Boolean) {
    // Fetches the audio manager on each call instead of using the cached one. If the service is
    // not an AudioManager, nothing changes.
    Log.v(TAG, "setSpeakerPhone($on)")

    (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let { audio ->
      audio.mode =
              if (!on) {
                AudioManager.MODE_NORMAL
              } else if (audio.isWiredHeadsetOn) {
                AudioManager.MODE_IN_CALL
              } else {
                AudioManager.MODE_IN_COMMUNICATION
              }

      if (audio.isSpeakerphoneOn != on) {
        audio.isSpeakerphoneOn = on
      }
    }
  }

  /**
   * Builds the client on first need from serverUrl and the current activity, then returns that
   * same client until disconnect or destroy nulls it. It returns null without building when
   * serverUrl is unset or the activity is missing or finishing, so every caller must handle null.
   */
  private fun getPepperMoveInstance(): PepperMove? {

    if (pepperMove == null) {
      if (serverUrl == null) {
        Log.w(TAG, "No server url provided")
        return null
      }

      val activity = getCurrentActivity()
      if (activity == null || activity.isFinishing) {
        Log.w(TAG, "No valid currentActivity")
        return null
      }

      Log.i(TAG, "Creating new Move client instance")

      // The !! holds because of the null check above. The client uses the activity current at this
      // moment, and a later activity change does not rebuild it.
      pepperMove = PepperMove(serverUrl!!, activity)
    }

    return pepperMove
  }

  // Clean up all resources when the React Native bridge is destroyed
  override fun onCatalystInstanceDestroy() {
    // Tears everything down on the calling thread. Callbacks are cleared directly without a
    // main-thread post, the map is emptied, and after a 100 ms pause each session is stopped. Then
    // the guard sets are emptied, audio focus is released and the client disconnected as in
    // disconnect. serverUrl is left set. An exception ends the sequence and is only logged.
    Log.i(TAG, "onCatalystInstanceDestroy - cleaning up all resources")
    super.onCatalystInstanceDestroy()

    try {
      // Cancel the cleanup scope
      cleanupScope.cancel()

      // Stop all active video sessions immediately (synchronously)
      // We do NOT do async cleanup here because context is being destroyed
      val sessionsCopy = activeVideoSessions.toMap()
      Log.d(TAG, "onCatalystInstanceDestroy - stopping ${sessionsCopy.keys.toList().size} sessions")
      
      // Clear all callbacks first
      sessionsCopy.values.forEach { session ->
        try {
          session.videoCallbacks = emptyCallbacks
          session.tapHandler = null
        } catch (e: Exception) {
          Log.e(TAG, "Error clearing callbacks during destroy", e)
        }
      }
      
      // Clear active sessions map
      activeVideoSessions.clear()
      
      // Now stop video on each session (with its device ID) synchronously
      // Add a small delay first
      Thread.sleep(100)
      
      // Each stop goes through safelyStopVideoSession, so a session that a background stopVideo is
      // cleaning right now is skipped.
      sessionsCopy.forEach { (deviceId, session) ->
        safelyStopVideoSession(session, deviceId)
      }

      // Clear stopping devices set
      synchronized(stoppingLock) {
        // Entries left here belong to stopVideo coroutines still running. Clearing the set lets
        // those devices be stopped again.
        if (stoppingDevices.isNotEmpty()) {
          Log.w(TAG, "onCatalystInstanceDestroy - clearing ${stoppingDevices.size} devices still in stopping set")
        }
        stoppingDevices.clear()
      }

      // Clear cleaning sessions set
      synchronized(cleaningSessionsLock) {
        if (cleaningSessions.isNotEmpty()) {
          Log.w(TAG, "onCatalystInstanceDestroy - clearing ${cleaningSessions.size} sessions still in cleaning set (potential leak)")
        }
        cleaningSessions.clear()
      }

      // Release audio focus
      releaseAudioFocus()

      // Cleanup Move listener
      moveMessageListener?.let { pepperMove?.removeMoveListener(it) }
      moveMessageListener = null

      pepperMove?.connectionStateListener = null
      pepperMove?.disconnect()
      pepperMove = null

      Log.i(TAG, "onCatalystInstanceDestroy complete")
    } catch (e: Exception) {
      Log.e(TAG, "Error in onCatalystInstanceDestroy", e)
    }
  }

  /**
   * Hands the credentials straight to PepperSDK. The promise resolves with null on success and
   * rejects with AWS_CREDENTIALS_ERROR if that call throws.
   */
  @ReactMethod
  fun setAwsCredentials(
          accessKeyId: String,
          secretAccessKey: String,
          sessionToken: String,
          region: String,
          pepperToken: String,
          promise: Promise
  ) {
    try {
      Log.i(TAG, "Setting AWS credentials in PepperSDK")
      PepperSDK.setCredentials(accessKeyId, secretAccessKey, sessionToken, region, pepperToken)
      Log.i(TAG, "AWS credentials set successfully")
      promise.resolve(null)
    } catch (e: Exception) {
      Log.e(TAG, "Error setting AWS credentials", e)
      promise.reject("AWS_CREDENTIALS_ERROR", "Failed to set credentials: ${e.message}", e)
    }
  }

  /**
   * POSTs {"mobile_cid": mobileCid} to url with PepperSDK's request interceptor added. A failure
   * while building the request rejects with REGISTRATION_ERROR. The call itself runs on a new
   * thread: any 2xx resolves, other statuses reject API_ERROR with code and body, and a thrown
   * error rejects NETWORK_ERROR. userId is only logged.
   */
  @ReactMethod
  fun registerMobileCid(url: String, userId: String, mobileCid: String, promise: Promise) {
    try {
      val json = Gson().toJson(mapOf("mobile_cid" to mobileCid))

      Log.i(
              TAG,
              "Registering mobile CID via REST API: userId=$userId mobileCid=$mobileCid url=$url"
      )

      // Build OkHttpClient with the PepperSDK request interceptor
      val client =
              okhttp3.OkHttpClient.Builder()
                      .addInterceptor(PepperSDK.requestInterceptor)
                      .connectTimeout(30, TimeUnit.SECONDS)
                      .readTimeout(60, TimeUnit.SECONDS)
                      .writeTimeout(60, TimeUnit.SECONDS)
                      .build()

      // Builds the JSON body with the charset stated in the content type.
      val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

      // An invalid url throws here and lands in the outer REGISTRATION_ERROR catch.
      val request = Request.Builder().url(url).post(requestBody).build()

      // Execute async
      Thread {
                try {
                  val response = client.newCall(request).execute()
                  // string() reads and closes the body. It is read before the status check so a
                  // failure message can include it.
                  val bodyString = response.body?.string() ?: ""

                  if (response.isSuccessful) {
                    Log.i(TAG, "Mobile CID registered successfully: HTTP ${response.code}")
                    promise.resolve(null)
                  } else {
                    Log.e(
                            TAG,
                            "Mobile CID registration failed: HTTP ${response.code} - $bodyString"
                    )
                    promise.reject("API_ERROR", "HTTP ${response.code}: $bodyString")
                  }
                } catch (e: Exception) {
                  Log.e(TAG, "Error registering mobile CID", e)
                  promise.reject("NETWORK_ERROR", "Failed to register: ${e.message}", e)
                }
              }
              .start()
    } catch (e: Exception) {
      Log.e(TAG, "Error preparing mobile CID registration", e)
      promise.reject("REGISTRATION_ERROR", "Failed to prepare request: ${e.message}", e)
    }
  }

  /**
   * Follows the same flow as registerMobileCid, but with a DELETE and no body.
   */
  @ReactMethod
  fun unregisterMobileCid(url: String, userId: String, mobileCid: String, promise: Promise) {
    try {
      Log.i(
              TAG,
              "Unregistering mobile CID via REST API: userId=$userId mobileCid=$mobileCid url=$url"
      )

      // Build OkHttpClient with the PepperSDK request interceptor
      val client =
              okhttp3.OkHttpClient.Builder()
                      .addInterceptor(PepperSDK.requestInterceptor)
                      .connectTimeout(30, TimeUnit.SECONDS)
                      .readTimeout(60, TimeUnit.SECONDS)
                      .writeTimeout(60, TimeUnit.SECONDS)
                      .build()

      // DELETE with no body
      val request = Request.Builder().url(url).delete().build()

      // Execute async
      Thread {
                try {
                  val response = client.newCall(request).execute()
                  val bodyString = response.body?.string() ?: ""

                  // A 404 also resolves, so an id the server no longer has counts as unregistered.
                  if (response.isSuccessful || response.code == 404) {
                    Log.i(TAG, "Mobile CID unregistered successfully: HTTP ${response.code}")
                    promise.resolve(null)
                  } else {
                    Log.e(
                            TAG,
                            "Mobile CID unregistration failed: HTTP ${response.code} - $bodyString"
                    )
                    promise.reject("API_ERROR", "HTTP ${response.code}: $bodyString")
                  }
                } catch (e: Exception) {
                  Log.e(TAG, "Error unregistering mobile CID", e)
                  promise.reject("NETWORK_ERROR", "Failed to unregister: ${e.message}", e)
                }
              }
              .start()
    } catch (e: Exception) {
      Log.e(TAG, "Error preparing mobile CID unregistration", e)
      promise.reject("UNREGISTRATION_ERROR", "Failed to prepare request: ${e.message}", e)
    }
  }

  // Helper function to stop video session safely (with idempotency guard)
  // The native PepperMove.stopVideo(session) call goes through safelyStopVideoSession, which
  // skips sessions that are already being cleaned.
  private fun stopVideoSessionOnce(session: PepperMoveVideoSession, deviceId: String) {
    safelyStopVideoSession(session, deviceId)
  }

  // Helper function to turn the speakerphone off after a session ends
  private fun turnOffSpeakerPhone(deviceId: String) {
    // The catch keeps a failure here from skipping finalResourceCleanup, which runs as the next
    // step.
    try {
      // Ensure audio routing returns to normal
      setSpeakerPhone(false)

      Log.d(TAG, "Releasing view renderer for device: $deviceId")
    } catch (e: Exception) {
      Log.e(TAG, "Error in final cleanup for device: $deviceId", e)
    }
  }

  // Helper function to finalize resource cleanup
  private fun finalResourceCleanup(session: PepperMoveVideoSession, deviceId: String) {
    // Repeats the clear done before the native stop, so the callbacks end up as no-ops even if the
    // earlier post timed out.
    try {
      // Clear callbacks and retained references to avoid late events touching UI
      session.videoCallbacks = emptyCallbacks
      session.tapHandler = null

      Log.d(TAG, "Final cleanup complete for device: $deviceId")
    } catch (e: Exception) {
      Log.e(TAG, "Error in final resource cleanup for device: $deviceId", e)
    }
  }

  // Helper function for forced callback clearing as last resort
  private suspend fun forceClearCallbacksOnMain(session: PepperMoveVideoSession, deviceId: String) {
    // Runs the clear on Main, like the normal clear, and suspends until it runs or the caller's
    // timeout cancels it.
    withContext(Dispatchers.Main) {
      forceClearCallbacks(session, deviceId)
    }
  }

  companion object {
    private const val REACT_MODULE_NAME = "RNPepperMove"

    private const val TAG = "RNPepperMove"

    // Track how long we wait for the main thread to synchronously clear callbacks
    private const val CALLBACK_CLEAR_TIMEOUT_MS = 500L

    /**
     * Set only by createInstance. Calling getInstance before any createInstance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _context: ReactApplicationContext

    /**
     * The one shared module. getInstance creates it only if none exists.
     */
    private var _instance: RNPepperMoveModule? = null

    /**
     * A second call returns the first instance and ignores the context passed in.
     */
    @JvmStatic
    fun createInstance(context: ReactApplicationContext): RNPepperMoveModule {
      if (_instance != null) {
        Log.w(TAG, "Already have RNPepperMoveModule instance, using that")
        return _instance!!
      }
      _context = context
      _instance = RNPepperMoveModule(context)
      return _instance!!
    }

    @JvmStatic
    fun getInstance(): RNPepperMoveModule {
      if (_instance == null) {
        _instance = RNPepperMoveModule(_context)
      }
      return _instance!!
    }
  }
}
