package com.pelnono.move.client

import com.pelnono.move.PepperMoveWebsocket
import com.pelnono.move.message.CallStatsData
import com.pelnono.move.message.CallStatsFields
import com.pelnono.move.message.CallStatsMessage
import com.pelnono.peppermoveutils.Logger
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

/**
 * Processes WebRTC statistics and converts them to MOVE protocol messages.
 */
class RTCStatsProcessor(
    private val webSocket: PepperMoveWebsocket?,
    private val statsCallID: String
) {
    companion object {
        private const val TAG = "RTCStatsProcessor"

        // WebRTC stats types we care about
        private const val TYPE_CANDIDATE_PAIR = "candidate-pair"
        private const val TYPE_LOCAL_CANDIDATE = "local-candidate"
        private const val TYPE_REMOTE_CANDIDATE = "remote-candidate"
        private const val TYPE_INBOUND_RTP = "inbound-rtp"

        // Validation ranges for statistics
        private const val MIN_RTT_MS = 0L
        private const val MAX_RTT_MS = 30000L     // 30 seconds
        private const val MIN_JITTER_MS = 0L
        private const val MAX_JITTER_MS = 5000L  // 5 seconds
        private const val MIN_FPS = 0.0
        private const val MAX_FPS = 120.0

        /**
         * Convert RTT from seconds to milliseconds with validation.
         * @param rttSeconds RTT value in seconds from WebRTC stats
         * @return RTT in milliseconds, or null if invalid or outside the allowed range
         */
        @JvmStatic
        fun convertRttToMillis(rttSeconds: Double?): Long? {
            // Kotlin turns NaN into 0 and Infinity into Long.MAX_VALUE on toLong(), so both are
            // rejected here before they could pass as real values.
            if (rttSeconds == null || rttSeconds.isNaN() || rttSeconds.isInfinite()) {
                return null
            }
            // toLong() truncates toward zero. For example, 0.0456 s gives 45 ms, and 30.0009 s
            // gives 30000 ms, which still passes because the maximum is inclusive.
            val rttMs = (rttSeconds * 1000).toLong()

            // Validate range
            if (rttMs < MIN_RTT_MS) {
                Logger.w(TAG, "RTT below minimum: $rttMs ms (raw: $rttSeconds s)")
                return null
            }
            if (rttMs > MAX_RTT_MS) {
                Logger.w(TAG, "RTT above maximum: $rttMs ms (raw: $rttSeconds s)")
                return null
            }

            return rttMs
        }

        /**
         * Convert jitter from seconds to milliseconds with validation.
         * @param jitterSeconds Jitter value in seconds from WebRTC stats
         * @return Jitter in milliseconds, or null if invalid or outside the allowed range
         */
        @JvmStatic
        fun convertJitterToMillis(jitterSeconds: Double?): Long? {
            // This guard matches the RTT one, since NaN would otherwise become 0 ms.
            if (jitterSeconds == null || jitterSeconds.isNaN() || jitterSeconds.isInfinite()) {
                return null
            }
            // For example, 0.0123 s gives 12 ms. 5.0 s (5000 ms) is accepted, but 5.001 s is
            // rejected.
            val jitterMs = (jitterSeconds * 1000).toLong()

            // Validate range
            if (jitterMs < MIN_JITTER_MS) {
                Logger.w(TAG, "Jitter below minimum: $jitterMs ms (raw: $jitterSeconds s)")
                return null
            }
            if (jitterMs > MAX_JITTER_MS) {
                Logger.w(TAG, "Jitter above maximum: $jitterMs ms (raw: $jitterSeconds s)")
                return null
            }

            return jitterMs
        }

        /**
         * Validate and return frames per second.
         * @param fps Frame rate from WebRTC stats
         * @return FPS as string (floor applied), or null if invalid
         */
        @JvmStatic
        fun validateFps(fps: Double?): String? {
            if (fps == null || fps.isNaN() || fps.isInfinite()) {
                return null
            }

            // Validate range
            if (fps < MIN_FPS) {
                Logger.w(TAG, "FPS below minimum: $fps")
                return null
            }
            // Both bounds are checked on the raw double before flooring, so 120.4 is rejected even
            // though it would floor to 120.
            if (fps > MAX_FPS) {
                Logger.w(TAG, "FPS above maximum: $fps")
                return null
            }

            // Floor to whole number (e.g., 29.97 becomes 29)
            return fps.toLong().toString()
        }
    }

    /**
     * Process WebRTC RTCStatsReport and send MOVE CallStats message.
     * Handles: inbound-rtp, candidate-pair, local-candidate, remote-candidate.
     */
    fun processStats(report: RTCStatsReport) {
        // This map is created fresh for each report, so no value from an earlier report carries
        // into this message. Keys that are never set become null fields.
        val callStats = mutableMapOf<String, String>()

        try {
            val statsMap = report.statsMap

            // Iterate through all stats
            for ((_, stats) in statsMap) {
                // Candidate entries are not matched here. They are read only through the selected
                // pair's ids, so unrelated candidates never reach the message.
                when (stats.type) {
                    TYPE_INBOUND_RTP -> processInboundRtp(stats, callStats)
                    TYPE_CANDIDATE_PAIR -> processCandidatePair(stats, statsMap, callStats)
                }
            }

            // Always send CallStats message, even if some fields are missing
            sendStats(callStats)
        } catch (e: Exception) {
            // Any exception skips sendStats, so no message is sent for that report.
            Logger.e(TAG, "Error processing stats", e)
        }
    }

    /**
     * Process inbound-rtp stats for audio/video receive metrics.
     */
    private fun processInboundRtp(stats: RTCStats, callStats: MutableMap<String, String>) {
        val members = stats.members
        // A missing kind or any value other than "audio" counts as video, so an entry with neither
        // field is reported as video.
        val isAudio = (members["kind"]?.toString() ?: members["mediaType"]?.toString()) == "audio"

        // Audio/video bytes received
        members["bytesReceived"]?.toString()?.toLongOrNull()?.let {
            // Negative counts are dropped, while zero is kept.
            if (it >= 0) {
                val key = if (isAudio) "audioBytesReceived" else "videoBytesReceived"
                callStats[key] = it.toString()
            }
        }

        // Video frame rate received
        if (!isAudio) {
            (members["framesPerSecond"]?.toString()?.toDoubleOrNull())?.let {
                validateFps(it)?.let { fps ->
                    callStats["videoRecvFps"] = fps
                }
            }
        }

        // Jitter from inbound-rtp (same for audio and video)
        (members["jitter"]?.toString()?.toDoubleOrNull())?.let {
            // Audio and video share one "jitter" key, so the inbound-rtp entry iterated last in
            // statsMap wins.
            convertJitterToMillis(it)?.let { jitter ->
                callStats["jitter"] = jitter.toString()
            }
        }
    }

    /**
     * Process candidate-pair stats for RTT and extract active candidates.
     */
    private fun processCandidatePair(
        stats: RTCStats,
        allStats: Map<String, RTCStats>,
        callStats: MutableMap<String, String>
    ) {
        val members = stats.members
        // A missing or non-Boolean value counts as not nominated.
        val nominated = members["nominated"] as? Boolean ?: false
        val state = members["state"]?.toString()

        // Only process the active/selected candidate pair
        if (nominated && state == "succeeded") {
            // Extract RTT and convert to milliseconds
            (members["currentRoundTripTime"]?.toString()?.toDoubleOrNull())?.let {
                // If several pairs are nominated and succeeded, the last one iterated overwrites
                // connRtt and any candidate fields it supplies.
                convertRttToMillis(it)?.let { rtt ->
                    callStats["connRtt"] = rtt.toString()
                }
            }

            // Get local candidate
            (members["localCandidateId"] as? String)?.let { localId ->
                allStats[localId]?.let { localStats ->
                    processCandidate(localStats, callStats, isLocal = true)
                }
            }

            // Get remote candidate
            (members["remoteCandidateId"] as? String)?.let { remoteId ->
                allStats[remoteId]?.let { remoteStats ->
                    processCandidate(remoteStats, callStats, isLocal = false)
                }
            }
        }
    }

    /**
     * Process candidate stats and map to MOVE CallStats fields.
     */
    private fun processCandidate(
        stats: RTCStats,
        callStats: MutableMap<String, String>,
        isLocal: Boolean
    ) {
        val members = stats.members
        // These prefixed keys must match the names read back in sendStats, such as
        // "local_portNumber".
        val prefix = if (isLocal) "local_" else "remote_"

        // IP address
        members["address"]?.let {
            callStats[prefix + "ipAddress"] = it.toString()
        }

        // Candidate type
        members["candidateType"]?.let {
            callStats[prefix + "candidateType"] = it.toString()
        }

        // Port with validation (must be within 1-65535)
        members["port"]?.let { portValue ->
            portValue.toString().toIntOrNull()?.let { port ->
                if (port in 1..65535) {
                    // 0 is excluded, as are values above 65535 and non-numeric values, and any of
                    // these leaves the port field null.
                    callStats[prefix + "portNumber"] = port.toString()
                }
                // Skip port if outside valid range
            }
            // Skip port if non-numeric
        }

        // Transport/protocol
        members["protocol"]?.let {
            callStats[prefix + "transport"] = it.toString()
        }

        // Network type (only for local candidate)
        if (isLocal) {
            // This is read for the local side only, because CallStatsData has no remote network
            // type field.
            members["networkType"]?.let {
                callStats[prefix + "networkType"] = it.toString()
            }
        }
    }

    /**
     * Send collected stats as a MOVE CallStats message.
     */
    private fun sendStats(callStats: Map<String, String>) {
        // Every stats field is a nullable string taken from callStats. expectedResults is always
        // "false", whatever video stats were gathered.
        val callStatsMessage = CallStatsMessage(
            CallStatsFields(
                callId = statsCallID,
                data = CallStatsData(
                    audioBytesReceived = callStats["audioBytesReceived"],
                    connRtt = callStats["connRtt"],
                    jitter = callStats["jitter"],
                    localCandidateType = callStats["local_candidateType"],
                    localIpAddress = callStats["local_ipAddress"],
                    localTransport = callStats["local_transport"],
                    localNetworkType = callStats["local_networkType"],
                    localPortNumber = callStats["local_portNumber"],
                    remoteCandidateType = callStats["remote_candidateType"],
                    remoteIpAddress = callStats["remote_ipAddress"],
                    remotePortNumber = callStats["remote_portNumber"],
                    remoteTransport = callStats["remote_transport"],
                    videoBytesReceived = callStats["videoBytesReceived"],
                    videoRecvFps = callStats["videoRecvFps"]
                ),
                expectedResults = "false"
            )
        )

        // Debug log for key stats
        Logger.v(TAG, "Sending stats for call $statsCallID: " +
                "rtt=${callStats["connRtt"]}ms, " +
                "jitter=${callStats["jitter"]}ms, " +
                "fps=${callStats["videoRecvFps"]}")

        // Without a websocket, the message is still built and logged but never sent.
        webSocket?.sendMessage(callStatsMessage)
    }
}
