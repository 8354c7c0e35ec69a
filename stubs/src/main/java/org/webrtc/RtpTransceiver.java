/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

public class RtpTransceiver {
  public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE }

  public static final class RtpTransceiverInit {
    final RtpTransceiverDirection direction;

    public RtpTransceiverInit(RtpTransceiverDirection direction) {
      this.direction = direction;
    }
  }
}
