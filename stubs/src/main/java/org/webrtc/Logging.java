/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import android.util.Log;

public class Logging {
  public static void d(String tag, String message) {
    Log.d(tag, message);
  }
}
