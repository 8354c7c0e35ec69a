/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

public class StatsReport {
  public static class Value {
    public final String name;
    public final String value;

    public Value(String name, String value) {
      this.name = name;
      this.value = value;
    }
  }

  public final String id;
  public final String type;
  public final Value[] values;

  public StatsReport(String id, String type, Value[] values) {
    this.id = id;
    this.type = type;
    this.values = values;
  }
}
