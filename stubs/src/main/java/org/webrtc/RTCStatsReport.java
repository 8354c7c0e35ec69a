/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import java.util.Map;

public class RTCStatsReport {
  private final Map<String, RTCStats> mStats;

  RTCStatsReport(Map<String, RTCStats> stats) {
    mStats = stats;
  }

  public Map<String, RTCStats> getStatsMap() {
    return mStats;
  }
}
