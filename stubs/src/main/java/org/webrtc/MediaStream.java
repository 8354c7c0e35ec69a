/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
  public final List<AudioTrack> audioTracks = new ArrayList<>();
  public final List<VideoTrack> videoTracks = new ArrayList<>();
  private final String mId;

  MediaStream(String id) {
    mId = id;
  }

  public String getId() {
    return mId;
  }

  public boolean addTrack(AudioTrack track) {
    return audioTracks.add(track);
  }

  boolean addTrack(VideoTrack track) {
    return videoTracks.add(track);
  }

  /** Disposes every track of the stream. */
  public void dispose() {
    audioTracks.forEach(MediaStreamTrack::dispose);
    videoTracks.forEach(MediaStreamTrack::dispose);
  }

  @Override
  public String toString() {
    return "MediaStream " + mId + " [" + videoTracks.size() + " video, " + audioTracks.size() + " audio]";
  }
}
