/*
 * Adapts session taps into VideoCallbacks.onVideoTap on the wrapped callbacks.
 */
package com.pelnono.reactnativepeppermove

import com.pelnono.peppermove.PepperMoveVideoSession

class VideoTapHandler(val videoCallbacks: VideoCallbacks) : PepperMoveVideoSession.TapHandler {
  override fun onTap() {
    videoCallbacks.onVideoTap()
  }
}
