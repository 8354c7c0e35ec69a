/*
 * Implements each VideoCallbacks method as a no-op, giving callbacks that emit nothing.
 */
package com.pelnono.reactnativepeppermove

class EmptyVideoCallbacks : VideoCallbacks {
  override fun onVideoTap() {}

  override fun onVideoAdded() {}

  override fun onVideoRemoved() {}

  override fun onVideoReady() {}

  override fun onVideoSizeUpdated(videoWidth: Int, videoHeight: Int) {}
}
