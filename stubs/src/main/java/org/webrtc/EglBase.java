/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

/** No GL: the context is a plain token that renderers share. */
public class EglBase {
  public interface Context {}

  private final Context mContext = new Context() {};

  public static EglBase create() {
    return new EglBase();
  }

  public Context getEglBaseContext() {
    return mContext;
  }

  /** Nothing here creates a surface. */
  public boolean hasSurface() {
    return false;
  }

  public void releaseSurface() {}

  public void release() {}
}
