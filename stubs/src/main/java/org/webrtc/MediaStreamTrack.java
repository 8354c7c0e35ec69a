/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

public class MediaStreamTrack {
  public enum MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }

  private final String mId;
  private final String mKind;
  private boolean mEnabled = true;
  boolean mDisposed;

  MediaStreamTrack(String id, String kind) {
    mId = id;
    mKind = kind;
  }

  public String id() {
    return mId;
  }

  public String kind() {
    return mKind;
  }

  public boolean enabled() {
    return mEnabled;
  }

  public boolean setEnabled(boolean enabled) {
    mEnabled = enabled;
    return true;
  }

  public void dispose() {
    mDisposed = true;
  }

  @Override
  public String toString() {
    return mKind + " track " + mId + (mEnabled ? "" : " disabled");
  }
}
