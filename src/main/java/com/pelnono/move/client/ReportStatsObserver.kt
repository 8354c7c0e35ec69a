/*
 * Turns one WebRTC stats callback into a single call-stats message sent over the websocket.
 * onComplete walks the report array once and fills a string map from three report kinds:
 * receive-side ssrc reports, the active candidate pair together with the local and remote
 * candidate reports it points to by id, and video bandwidth estimation. Fourteen map keys are then
 * read into CallStatsData, wrapped with the call id, and sent. Keys that were never filled become
 * null fields. Nothing is kept between callbacks, so each message reflects only the reports passed
 * to that call.
 */
package com.pelnono.move.client

import com.pelnono.move.PepperMoveWebsocket
import com.pelnono.move.message.CallStatsData
import com.pelnono.move.message.CallStatsFields
import com.pelnono.move.message.CallStatsMessage
import org.webrtc.StatsObserver
import org.webrtc.StatsReport

/**
 * A null webSocket still lets every report be parsed, but the result is not sent anywhere.
 * statsCallID is attached to each message this observer sends.
 */
class ReportStatsObserver(private val webSocket: PepperMoveWebsocket?, private val statsCallID: String) : StatsObserver {

    override fun onComplete(reports: Array<StatsReport>) {
        // Keys are shared across reports, so a later report overwrites an earlier one. For
        // example, with two recv ssrc reports that each carry googJitterBufferMs, the second one's
        // value is sent.
        val statsMap = HashMap<String, String>()

        for (report in reports) {
            // The type is lowercased so matching ignores case. A null type matches no branch, and
            // that report is skipped.
            when(report.type?.lowercase()) {
                "ssrc" -> {
                    // if incoming stream
                    if(report.id.contains("recv")) {
                        // isAudio is true only when a mediaType entry equals audio. A missing or
                        // different mediaType counts as video, so its bytesReceived goes under
                        // videoBytesReceived.
                        val isAudio = report.values.firstOrNull{ it.name.equals("mediaType", ignoreCase = true) && it.value.equals("audio", ignoreCase = true) } != null
                        val recvFramerate = report.values.firstOrNull{ it.name.equals("googFrameRateOutput", ignoreCase = true) }
                        if(recvFramerate != null) {
                            statsMap["videoRecvFps"] = recvFramerate.value
                        }
                        // Unlike the other lookups here, this one matches the name bytesReceived
                        // exactly, including case.
                        val recvBytes = report.values.firstOrNull{it.name.equals("bytesReceived")}
                        if(recvBytes != null) {
                            statsMap[if(isAudio) "audioBytesReceived" else "videoBytesReceived"] = recvBytes.value
                        }
                        // Jitter is taken from any incoming stream, audio or video, so the value
                        // sent comes from whichever of those reports appears last.
                        val jitter = report.values.firstOrNull{ it.name.equals("googJitterBufferMs", ignoreCase = true) }
                        if(jitter != null) {
                            statsMap["jitter"] = jitter.value
                        }
                    }
                }
                "googcandidatepair" -> {
                    // Only a pair whose googActiveConnection value parses as true is read.
                    // toBoolean accepts "true" in any case, and every other pair is ignored.
                    val activeConnection = report.values.firstOrNull{ it.name.equals("googActiveConnection", ignoreCase = true) && it.value.toBoolean() }
                    if(activeConnection != null) {
                        for(entry in report.values) {
                            if(entry.name.equals("googRtt", ignoreCase = true)) {
                                statsMap["connRtt"] = entry.value
                            }
                            if(entry.name.equals("localCandidateId", ignoreCase = true)){
                                // This resolves localCandidateId to the candidate report with that
                                // id, ignoring case. If no report has that id, no local_ fields
                                // are set.
                                val localCandidate = reports.firstOrNull{ it.id.equals(entry.value, ignoreCase = true) }
                                if(localCandidate != null) {
                                    for(local in localCandidate.values) {
                                        if(local.name.equals("ipAddress", ignoreCase = true)) {
                                            // Five attributes of the local candidate are copied
                                            // under local_-prefixed keys, and each one is kept
                                            // only if present.
                                            statsMap["local_ipAddress"] = local.value
                                        }
                                        if(local.name.equals("candidateType", ignoreCase = true)) {
                                            statsMap["local_candidateType"] = local.value
                                        }
                                        if(local.name.equals("networkType", ignoreCase = true)) {
                                            statsMap["local_networkType"] = local.value
                                        }
                                        if(local.name.equals("portNumber", ignoreCase = true)) {
                                            statsMap["local_portNumber"] = local.value
                                        }
                                        if(local.name.equals("transport", ignoreCase = true)) {
                                            statsMap["local_transport"] = local.value
                                        }
                                    }
                                }
                            }
                            if(entry.name.equals("remoteCandidateId", ignoreCase = true)){
                                // The remote candidate is found by an exact id match, which
                                // differs from the case-insensitive local lookup.
                                val remoteCandidate = reports.firstOrNull{ it.id == entry.value }
                                if(remoteCandidate != null) {
                                    for(remote in remoteCandidate.values) {
                                        if(remote.name.equals("ipAddress", ignoreCase = true)) {
                                            statsMap["remote_ipAddress"] = remote.value
                                        }
                                        if(remote.name.equals("candidateType", ignoreCase = true)) {
                                            statsMap["remote_candidateType"] = remote.value
                                        }
                                        if(remote.name.equals("networkType", ignoreCase = true)) {
                                            statsMap["remote_networkType"] = remote.value
                                        }
                                        if(remote.name.equals("portNumber", ignoreCase = true)) {
                                            statsMap["remote_portNumber"] = remote.value
                                        }
                                        if(remote.name.equals("transport", ignoreCase = true)) {
                                            statsMap["remote_transport"] = remote.value
                                        }
                                    }
                                }
                            }                        }
                    }
                }
                "videobwe" -> {
                    val recvBandwidth = report.values.firstOrNull{ it.name.equals("googAvailableReceiveBandwidth", ignoreCase = true) }
                    if(recvBandwidth != null) {
                        statsMap["AvailableReceiveBandwidth"] = recvBandwidth.value
                    }
                }
            }

        }

        // report stats
        val data = CallStatsData(
            statsMap["audioBytesReceived"],
            statsMap["connRtt"],
            statsMap["jitter"],
            statsMap["local_candidateType"],
            statsMap["local_ipAddress"],
            statsMap["local_transport"],
            statsMap["local_networkType"],
            statsMap["local_portNumber"],
            statsMap["remote_candidateType"],
            statsMap["remote_ipAddress"],
            statsMap["remote_portNumber"],
            statsMap["remote_transport"],
            statsMap["videoBytesReceived"],
            statsMap["videoRecvFps"]
        )
        // Each map value passes straight through as a nullable string, so an absent statistic is
        // sent as null rather than as zero.
        val callStats = CallStatsMessage(CallStatsFields(statsCallID, data, "false"))
        // When webSocket is null, the message is built and then dropped.
        this.webSocket?.sendMessage(callStats)
    }

}
