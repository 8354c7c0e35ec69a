/*
 * Holds one snapshot of call connection statistics as nullable strings for kotlinx.serialization,
 * with no parsing or checks, so numbers such as round-trip time or frame rate stay text.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key, except where SerialName sets the
 * local_ and remote_ keys; any value may be null.
 */
@Serializable
data class CallStatsData(
    val audioBytesReceived: String?,
    val connRtt: String?,
    val jitter: String?,
    @SerialName("local_candidateType")
    val localCandidateType: String?,
    @SerialName("local_ipaddress")
    val localIpAddress: String?,
    @SerialName("local_transport")
    val localTransport: String?,
    @SerialName("local_networkType")
    val localNetworkType: String?,
    @SerialName("local_portNumber")
    val localPortNumber: String?,
    @SerialName("remote_candidateType")
    val remoteCandidateType: String?,
    @SerialName("remote_ipaddress")
    val remoteIpAddress: String?,
    @SerialName("remote_portNumber")
    val remotePortNumber: String?,
    @SerialName("remote_transport")
    val remoteTransport: String?,
    val videoBytesReceived: String?,
    val videoRecvFps: String?
)
