/*
 * Adds a tap callback to the video session's handler interface.
 */
package com.pelnono.reactnativepeppermove

import com.pelnono.peppermove.PepperMoveVideoSession

interface VideoCallbacks : PepperMoveVideoSession.VideoHandlers {
  /**
   * Video object tapped
   */
  fun onVideoTap()
}
