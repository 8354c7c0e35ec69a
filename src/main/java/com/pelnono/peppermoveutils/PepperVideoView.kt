/*
 * A full-screen FrameLayout that holds one SurfaceViewRenderer child and lets the user zoom and
 * pan it by changing the child's scale and translation. One touch listener feeds every event to
 * both a GestureDetector and a ScaleGestureDetector. These turn double taps into a zoom toggle,
 * drags into clamped panning, pinches into clamped scaling, and confirmed single taps into calls
 * to the session's TapHandler. The renderer is added invisible by setVideoRenderer and becomes
 * visible 50 ms after setAspectRatio. Each layout pass resets zoom and pan to identity.
 */
package com.pelnono.peppermoveutils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelnono.peppermove.PepperMoveVideoSession
import org.webrtc.SurfaceViewRenderer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * This is a view that contains the user visual input touch handlers for a PepperMove call.
 */
class PepperVideoView(context: Context) : FrameLayout(context) {
  /**
   * Set by setVideoRenderer and cleared by removeVideoRenderer; every gesture handler does nothing
   * while it is null.
   */
  private var                       surfaceViewRenderer : SurfaceViewRenderer? = null
  private var aspectRatio           = 0f
  private var singleTapHandler      : PepperMoveVideoSession.TapHandler? = null

  private val gestureListener =
    object : GestureDetector.SimpleOnGestureListener() {
      override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Returns false when no handler is set, so the tap is not consumed.
        singleTapHandler?.onTap() ?: return false
        return true
      }
      override fun onDoubleTap(e: MotionEvent): Boolean {
        if (surfaceViewRenderer == null) {
          Logger.w(LOG_TAG, "onDoubleTap() - No surface view renderer to double tap")
          return false
        }

        try {
          // Toggles the zoom: a scale within 0.05 of 1 animates to 6, and any other scale animates
          // back to 1. For example, 1.02 goes to 6 and 3.0 goes to 1.
          val scale = if (abs(surfaceViewRenderer!!.scaleX - 1f) < 0.05) MAX_VIDEO_ZOOM else MIN_VIDEO_ZOOM
          animateScale(scale)
        } catch (ex: Exception) {
          Logger.e(LOG_TAG, "Error on double tap", ex)
          return false
        }
        return true
      }
      // `distanceX` and `distanceY` are the previous position minus the current one, so
      // subtracting them moves the video with the finger.
      override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (surfaceViewRenderer == null) {
          Logger.w(LOG_TAG, "onScroll() - No surface view renderer to scroll")
          return false
        }

        try {
          surfaceViewRenderer?.run {
            val viewWidth = this@PepperVideoView.measuredWidth
            val viewHeight = this@PepperVideoView.measuredHeight
            // The scaled size is used because scaling is applied to the child's measured size. The
            // translation limit computed below assumes this scaling keeps the child centred.
            val videoWidth = measuredWidth.toFloat() * scaleX
            val videoHeight = measuredHeight.toFloat() * scaleY
            var x = translationX
            var y = translationY

            // Scroll (pan) the video
            x -= distanceX
            y -= distanceY

            // If video vertical size now fits completely within screen, stay centered
            val maxTransY = if (videoHeight < viewHeight) 0f else (videoHeight - viewHeight.toFloat()) / 2f
            y = max(min(maxTransY, y), -maxTransY)

            // If video horizontal size now fits completely within screen, stay centered
            val maxTransX = if (videoWidth < viewWidth) 0f else (videoWidth - viewWidth.toFloat()) / 2f
            x = max(min(maxTransX, x), -maxTransX)

            translationX = x
            translationY = y
          }
        } catch (ex: Exception) {
          Logger.e(LOG_TAG, "Error during scroll", ex)
          return false
        }
        return true
      }
    }

  private val scaleListener =
    object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
      override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (surfaceViewRenderer == null) {
          Logger.w(LOG_TAG, "onScale() - No surface view renderer to scale")
          return false
        }

        try {
          val scaleFactor = detector.scaleFactor
          // Scale is clamped to [0.5, 6], and both axes take the X result so the aspect ratio is
          // kept. For example, 4 × 2 gives 6.
          val scaleX = max(0.5f, min(MAX_VIDEO_ZOOM, surfaceViewRenderer!!.scaleX * scaleFactor))
          surfaceViewRenderer!!.scaleX = scaleX
          surfaceViewRenderer!!.scaleY = scaleX
        } catch (ex: Exception) {
          Logger.e(LOG_TAG, "Error scaling video", ex)
          return false
        }

        return true
      }
      override fun onScaleEnd(detector: ScaleGestureDetector) {
        try {
          // On release, a zoom below 1 springs back to 1; values between 1 and 6 are kept.
          if (surfaceViewRenderer != null && (surfaceViewRenderer!!.scaleX < 1f)) {
            animateScale(MIN_VIDEO_ZOOM)
          }
        } catch (ex: Exception) {
          Logger.e(LOG_TAG, "Error ending scale gesture", ex)
        }
      }
    }

  /**
   * These must stay below the listener properties, because property initializers run in
   * declaration order and would otherwise receive null listeners.
   */
  private val gestureDetector = GestureDetector(context, gestureListener)
  private val scaleGestureDetector = ScaleGestureDetector(context, scaleListener)

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Runs after all property initializers above, so the detectors already exist when the touch
    // listener is installed.
    setInputEnabled(true)
  }

  /**
   * The reset runs on every layout pass, whatever `changed` says, so any relayout drops the
   * current zoom and pan.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    Logger.i(LOG_TAG, "onLayout()")

    super.onLayout(changed, left, top, right, bottom)
    if (surfaceViewRenderer == null) {
      Logger.w(LOG_TAG,"onLayout() - No surface view renderer to layout")
      return
    }

    try {
      surfaceViewRenderer?.apply {
        this.scaleX = 1f
        this.scaleY = 1f
        this.translationX = 0f
        this.translationY = 0f
      }
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Error during layout", ex)
    }
  }

  fun animateScale(targetScale: Float) {
    if (surfaceViewRenderer == null) {
      Logger.w(LOG_TAG, "animateScale() - No surface view renderer to animate")
      return
    }

    try {
      // Scale and translation are animated together by property name on the renderer, so zooming
      // always recentres the video.
      val scaleX = ObjectAnimator.ofFloat(surfaceViewRenderer, "scaleX", targetScale)
      val scaleY = ObjectAnimator.ofFloat(surfaceViewRenderer, "scaleY", targetScale)
      val translateX = ObjectAnimator.ofFloat(surfaceViewRenderer, "translationX", 0f)
      val translateY = ObjectAnimator.ofFloat(surfaceViewRenderer, "translationY", 0f)
      val set = AnimatorSet()
      set.playTogether(scaleX, scaleY, translateX, translateY)
      set.start()
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Error animating scale", ex)
    }
  }

  /**
   * Sets the video renderer view to display for this stream.
   * (user can zoom and pan)
   */
  fun setVideoRenderer(videoRenderer: SurfaceViewRenderer?) {
    if (videoRenderer == null) {
      Logger.w(LOG_TAG, "setVideoRenderer() - No renderer provided")
      return
    }

    try {
      this.surfaceViewRenderer = videoRenderer
      // Kept invisible until setAspectRatio schedules it to become visible.
      videoRenderer.visibility = INVISIBLE
      addView(videoRenderer)
      // WRAP_CONTENT with CENTER gravity keeps the renderer at its own size in the middle, which
      // the symmetric pan limits depend on.
      videoRenderer.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Error setting video renderer", ex)
    }
  }

  fun removeVideoRenderer() {
    try {
      // Only the view is detached; its scale and translation are left as they were.
      surfaceViewRenderer?.let { removeView(it) }
      surfaceViewRenderer = null
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Error removing video renderer", ex)
    }
  }

  fun setAspectRatio(jsHandler: Handler, aspectRatio: Float) {
    this.aspectRatio = aspectRatio
    try {
      surfaceViewRenderer?.let { renderer ->
        jsHandler.postDelayed({ renderer.visibility = VISIBLE }, 50L)
      }
    } catch (ex: Exception) {
      Logger.e(LOG_TAG, "Error setting aspect ratio", ex)
    }
  }

  fun setInputEnabled(enabled: Boolean) {
    if (enabled) {
      // Every event goes to both detectors, and the listener returns true, so this view consumes
      // all touches.
      setOnTouchListener { _, event ->
        if (event != null) {
          gestureDetector.onTouchEvent(event)
          scaleGestureDetector.onTouchEvent(event)
        }
        true
      }
    }
    else {
      // Removing the listener stops all gesture handling; the renderer stays in place at its
      // current zoom.
      setOnTouchListener(null)
    }
  }

  fun setTapHandler(tapHandler: PepperMoveVideoSession.TapHandler?) {
    singleTapHandler = tapHandler
  }

  companion object {
    private const val LOG_TAG = "VideoView"
    /**
     * 1 is the reset target; a pinch can go down to 0.5 only until the gesture ends.
     */
    private const val MIN_VIDEO_ZOOM = 1f
    private const val MAX_VIDEO_ZOOM = 6f
  }
}
