/*
 * Carries call statistics keyed by call_id, where expected_results is a string that defaults to
 * "false" rather than a boolean.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallStatsFields(
    @SerialName("call_id") val callId: String,
    val data: CallStatsData,
    @SerialName("expected_results") val expectedResults: String = "false"
)
