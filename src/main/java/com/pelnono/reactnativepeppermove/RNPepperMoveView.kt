/*
 * A FrameLayout that plays one device's video and forwards ready, removed and tap events to
 * JavaScript. Props from the view manager store the device id and mute flags, but video starts
 * only when the view attaches to a window; startVideo records the device in videoDeviceId and
 * hands this view and a callback object to the shared move module. Detach, host pause and host
 * destroy all call stopVideo, which stops the recorded device. The view registers itself as a
 * lifecycle listener at construction and on each attach, and removes itself on detach and on host
 * destroy.
 */
package com.pelnono.reactnativepeppermove

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

class RNPepperMoveView(context: Context) :
  FrameLayout(context), LifecycleEventListener {

  companion object {
    private const val TAG = "RNPepperMoveView"
    private const val REACT_MODULE_NAME = "RNPepperMoveView"
  }

  /**
   * Last value of the deviceId prop; while it is null, startVideo does nothing.
   */
  private var deviceId: String? = null
  /** The device whose video this view started; stopVideo stops it even after deviceId changes. */
  private var videoDeviceId: String? = null
  /**
   * Both mute flags default to true, matching the view manager's defaultBoolean, and are read only
   * when video starts, so changing them later leaves running video as it is.
   */
  private var startMuted = true
  private var startTalkoverMuted = true
  /**
   * Resolved on first use, which happens inside startVideo once the view first attaches with a
   * device id.
   */
  private val moveModule by lazy { RNPepperMoveModule.getInstance() }
  /**
   * Remeasures this view at its current exact width and height and lays it out again in place.
   */
  private val measureAndLayoutRunnable = Runnable {
    measure(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
    layout(left, top, right, bottom)
  }

  /**
   * The hard cast means the view must be built with a ThemedReactContext, as the view manager
   * does; any other context throws ClassCastException.
   */
  init {
    (context as ThemedReactContext).addLifecycleEventListener(this)
  }

  /**
   * Posting the runnable forces a measure and layout on a later message-loop pass, since a layout
   * request alone may not lay out this view inside React Native's layout.
   */
  override fun requestLayout() {
    super.requestLayout()
    post(measureAndLayoutRunnable)
  }

  /**
   * Video starts only here, on attach. Failures are logged and super always runs. The lifecycle
   * listener that a detach removed is added again.
   */
  override fun onAttachedToWindow() {
    (context as? ThemedReactContext)?.addLifecycleEventListener(this)
    try {
      startVideo()
    } catch (e: Exception) {
      Log.e(TAG, "Failed to start video$e")
    } finally {
      super.onAttachedToWindow()
    }
  }

  /**
   * Mirrors attach: a failed stop is only logged, and in every case the listener is removed and
   * super runs.
   */
  override fun onDetachedFromWindow() {
    try {
      stopVideo()
    } catch (e: Exception) {
      Log.e(TAG, "Failed to stop video$e")
    } finally {
      (context as? ThemedReactContext)?.removeLifecycleEventListener(this)
      super.onDetachedFromWindow()
    }
  }

  /**
   * Changing the id does not restart video; the new id is used at the next attach, while stopVideo
   * still targets the old device through videoDeviceId.
   */
  fun setDeviceId(deviceId: String?) {
    if (this.deviceId != deviceId) {
      this.deviceId = deviceId
    }
  }

  fun setStartMuted(startMuted: Boolean) {
    if (this.startMuted != startMuted) {
      this.startMuted = startMuted
    }
  }

  fun setStartTalkoverMuted(startTalkoverMuted: Boolean) {
    if (this.startTalkoverMuted != startTalkoverMuted) {
      this.startTalkoverMuted = startTalkoverMuted
    }
  }

  /**
   * The callbacks capture devId, so every event names the device this start used even if the prop
   * changes later; each event goes to this view's React tag, id.
   */
  private fun startVideo() {
    deviceId?.let { devId ->
      val callbacks = object : VideoCallbacks {
        override fun onVideoAdded() {}

        // Relayout first so the video gets its final size, then notify JavaScript through the
        // onVideoReady handler.
        override fun onVideoReady() {
          requestLayout()
          (context as ReactContext)
            .getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "topVideoReady", Arguments.createMap().apply {
              putString("deviceId", devId)
            })
        }

        override fun onVideoRemoved() {
          (context as ReactContext)
            .getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "topVideoRemoved", Arguments.createMap().apply {
              putString("deviceId", devId)
            })
        }

        override fun onVideoTap() {
          (context as ReactContext)
            .getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "topTap", Arguments.createMap().apply {
              putString("deviceId", devId)
            })
        }

        override fun onVideoSizeUpdated(width: Int, height: Int) {}
      }

      Log.v(
        TAG,
        "Starting video for deviceId $devId startMuted=$startMuted startTalkoverMuted=$startTalkoverMuted"
      )
      videoDeviceId = devId
      moveModule.startVideo(devId, this, callbacks, startMuted, startTalkoverMuted)
    }
  }

  /**
   * Without a prior start, only a warning is logged; videoDeviceId is not cleared, so a pause
   * followed by a detach calls the module's stopVideo twice for the same device.
   */
  private fun stopVideo() {
    videoDeviceId?.let { devId ->
      moveModule.stopVideo(devId)
    } ?: Log.w(TAG, "stopVideo(): No deviceId")
  }

  /**
   * Resume only logs; video starts again only on a later attach.
   */
  override fun onHostResume() {
    Log.d(TAG, "onHostResume() - deviceId: $deviceId")
  }

  override fun onHostPause() {
    Log.d(TAG, "onHostPause() - stopping video for deviceId: $deviceId")
    // Stop video when activity is paused
    stopVideo()
  }

  /**
   * Removing the view from its parent while it is still attached also runs onDetachedFromWindow,
   * which calls stopVideo once more.
   */
  override fun onHostDestroy() {
    Log.d(TAG, "onHostDestroy() - stopping video for deviceId: $deviceId")
    stopVideo()
    (context as? ThemedReactContext)?.removeLifecycleEventListener(this)
    (parent as? ViewGroup)?.removeView(this)
  }

}
