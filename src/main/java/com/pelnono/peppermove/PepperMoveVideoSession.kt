/*
 * Holds the state of one video call: the listener, video sink and track, renderer, the hosting
 * PepperVideoView, call and device identifiers, and the starting mute flags. The class has no
 * logic except two properties whose setters pass their value on to `videoView`. Because
 * `videoView` is a plain field with no setter, `isInputEnabled` and `tapHandler` reach the view
 * only if `videoView` is assigned before them. Later changes to either property are applied
 * straight away.
 */
package com.pelnono.peppermove

import com.pelnono.move.PepperMoveListener
import com.pelnono.move.ProxyVideoSink
import com.pelnono.peppermoveutils.Logger
import com.pelnono.peppermoveutils.PepperVideoView
import java.util.Timer
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * This class represents the data associated with a video session in progress.
 */
class PepperMoveVideoSession
{
  // Primary callback handler interface for video renderer events
  interface VideoHandlers {
    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    fun onVideoReady() = Unit
    fun onVideoAdded() = Unit
    fun onVideoRemoved() = Unit
    fun onVideoSizeUpdated(videoWidth : Int, videoHeight : Int) = Unit
  }
  interface TapHandler {
    fun onTap()
  }

  // Only the identifiers and mute flags are printed; the track, renderer, view and listener are
  // left out.
  override fun toString() : String {
    return "PepperMoveVideoSession{" +
           "deviceId='" + deviceId + '\'' +
           ", startMuted=" + startMuted +
           ", startTalkoverMuted=" + startTalkoverMuted +
           ", callId='" + callId + '\'' +
           ", callTag='" + callTag + '\'' +
           '}'
  }

  var moveListener                : PepperMoveListener? = null
  var videoSink                   : ProxyVideoSink? = null
  var deviceId                    : String? = null
  // Both mute flags start as true until a caller clears them.
  var startMuted                  : Boolean = true
  var startTalkoverMuted          : Boolean = true
  var callId                      : String? = null
  var callTag                     : String? = null
  var videoTrack                  : VideoTrack? = null
  var viewRenderer                : SurfaceViewRenderer? = null
  // Defaults to an object that does nothing, so callers can invoke the callbacks without a null
  // check.
  var videoCallbacks              : VideoHandlers = object : VideoHandlers {}
  var videoView                   : PepperVideoView? = null

  // Whether the current call is part of a multi-stream call
  var isMultiStream               : Boolean = false

  var timeoutTimer                : Timer? = null

  var isInputEnabled              : Boolean = true
    set(value) {
      field = value
      Logger.d(TAG, (if (value) "Enabling" else "Disabling") + "user input")
      // If `videoView` is still null, the value is only stored; it is not applied when the view is
      // assigned later.
      videoView?.setInputEnabled(value)
    }
  var tapHandler                  : TapHandler? = null
    set(value) {
      field = value
      // Same as the input flag: the handler is passed to the view only if the view exists at this
      // moment.
      videoView?.setTapHandler(value)
    }

  companion object {
    private const val TAG = "PepperMoveVideoSession"
  }
}
