/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

/** A frame without pixels: only its size and rotation. */
public class VideoFrame {
  private final int mWidth;
  private final int mHeight;
  private final int mRotation;

  public VideoFrame(int width, int height, int rotation) {
    mWidth = width;
    mHeight = height;
    mRotation = rotation;
  }

  public int getRotatedWidth() {
    return mRotation % 180 == 0 ? mWidth : mHeight;
  }

  public int getRotatedHeight() {
    return mRotation % 180 == 0 ? mHeight : mWidth;
  }

  public int getRotation() {
    return mRotation;
  }
}
