/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

public class RendererCommon {
  public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

  public interface RendererEvents {
    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
  }
}
