/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import java.util.Map;

public class RTCStats {
  private final String mType;
  private final String mId;
  private final Map<String, Object> mMembers;

  RTCStats(String type, String id, Map<String, Object> members) {
    mType = type;
    mId = id;
    mMembers = members;
  }

  public String getType() {
    return mType;
  }

  public String getId() {
    return mId;
  }

  public Map<String, Object> getMembers() {
    return mMembers;
  }
}
