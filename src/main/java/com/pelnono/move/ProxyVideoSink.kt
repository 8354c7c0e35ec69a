package com.pelnono.move

import org.webrtc.Logging
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class ProxyVideoSink(target: VideoSink?) : VideoSink {
    var target: VideoSink? = null
    private var firstFrameSeen = false
    /**
     * Synchronized so that the first-frame check and firstFrame() run only once when frames arrive
     * on several threads.
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        if (target == null) {
            Logging.d(TAG, "Dropping frame in proxy because target is null.")
            return
        }

        if (!firstFrameSeen) {
            firstFrameSeen = true
            firstFrame()
        }

        target?.onFrame(frame)
    }

    /**
     * Called once, just before the first frame that reaches a non-null target is forwarded.
     */
    fun firstFrame() {}

    companion object {
        private const val TAG = "Client"
    }

    init {
        this.target = target
    }
}
