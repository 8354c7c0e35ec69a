/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/** A remote track delivers empty frames of the size the remote side announced to its sinks. */
public class VideoTrack extends MediaStreamTrack {
  static final long FRAME_INTERVAL_MS = 100;

  private final CopyOnWriteArrayList<VideoSink> mSinks = new CopyOnWriteArrayList<>();
  private final int mWidth;
  private final int mHeight;
  private Timer mFrames;

  VideoTrack(String id, int width, int height) {
    super(id, "video");
    mWidth = width;
    mHeight = height;
  }

  public synchronized void addSink(VideoSink sink) {
    if (sink == null || mDisposed) {
      return;
    }
    mSinks.add(sink);
    if (mFrames == null) {
      mFrames = new Timer("VideoTrack " + id(), true);
      mFrames.scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {
          if (enabled()) {
            VideoFrame frame = new VideoFrame(mWidth, mHeight, 0);
            for (VideoSink s : mSinks) {
              s.onFrame(frame);
            }
          }
        }
      }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS);
    }
  }

  public void removeSink(VideoSink sink) {
    mSinks.remove(sink);
  }

  @Override
  public synchronized void dispose() {
    super.dispose();
    mSinks.clear();
    if (mFrames != null) {
      mFrames.cancel();
      mFrames = null;
    }
  }
}
