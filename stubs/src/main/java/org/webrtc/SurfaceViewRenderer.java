/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

/**
 * A real SurfaceView that draws nothing: it counts the frames it gets and reports the first frame
 * and each new frame size through its RendererEvents, on the main thread.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
  private final Handler mMain = new Handler(Looper.getMainLooper());
  private RendererCommon.RendererEvents mEvents;
  private RendererCommon.ScalingType mScalingType;
  private int mFrameWidth;
  private int mFrameHeight;
  private int mFrameRotation;
  private int mFrames;
  private boolean mReleased;

  public SurfaceViewRenderer(Context context) {
    super(context);
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    mEvents = events;
    mReleased = false;
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
    mScalingType = scalingType;
  }

  public void setEnableHardwareScaler(boolean enabled) {}

  public synchronized void release() {
    mReleased = true;
    mEvents = null;
  }

  @Override
  public synchronized void onFrame(VideoFrame frame) {
    RendererCommon.RendererEvents events = mEvents;
    if (mReleased || events == null) {
      return;
    }
    boolean first = mFrames++ == 0;
    int width = frame.getRotatedWidth();
    int height = frame.getRotatedHeight();
    boolean changed = width != mFrameWidth || height != mFrameHeight || frame.getRotation() != mFrameRotation;
    mFrameWidth = width;
    mFrameHeight = height;
    mFrameRotation = frame.getRotation();
    if (first || changed) {
      int rotation = mFrameRotation;
      mMain.post(() -> {
        if (first) {
          events.onFirstFrameRendered();
        }
        if (changed) {
          events.onFrameResolutionChanged(width, height, rotation);
        }
      });
    }
  }
}
