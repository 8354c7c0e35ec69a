/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

public class SessionDescription {
  public enum Type { OFFER, PRANSWER, ANSWER }

  public final Type type;
  public final String description;

  public SessionDescription(Type type, String description) {
    this.type = type;
    this.description = description;
  }
}
