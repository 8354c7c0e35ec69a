/*
 * Holds one decoded move message, mostly nullable connection and media stats, where absent keys
 * fall back to null or zero. The "info" value stays a raw JSON element. getInfo turns it back into
 * text, and getInfoMap reparses that text with Gson into a map.
 */
package com.pelnono.move.message

import com.pelnono.move.GsonParser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

@Serializable
data class MoveData(
    val video: String? = null,
    val payload: String? = null,
    val label: Int = 0,
    @SerialName("info")
    val infoElement: JsonElement? = null,
    val id: String? = null,
    val msgCounter: Int = 0,
    val remote_ipaddress: String? = null,
    val remote_transport: String? = null,
    @SerialName("loccal_portNumber")
    val local_portNumber: String? = null,
    val audioBytesReceived: String? = null,
    val remote_candidateType: String? = null,
    val remote_portNumber: String? = null,
    val local_candidateType: String? = null,
    val videoRecvFps: String? = null,
    val local_ipaddress: String? = null,
    val local_networkType: String? = null,
    val jitter: String? = null,
    val connRtt: String? = null,
    val local_transport: String? = null,
    val videoBytesReceived: String? = null,
    val channel: Int? = null
) {
    /**
     * Encodes the stored element with the shared parser's Json settings, and returns null when the
     * message had no "info" key.
     */
    fun getInfo(): String? =
        infoElement?.let {
            ReceivedMessageParser.json.encodeToString(it)
        }

    fun getInfoMap(): Map<*, *>? {
        return getInfo()?.let {
            try {
                // Wrap the raw info JSON under an "info" key so Gson can map it onto AnyMap
                val wrapped = "{\"info\":${getInfo()}}"
                // Gson fills AnyMap from the wrapper, so its info field holds the parsed value.
                val map: AnyMap = GsonParser.gson.fromJson(wrapped, AnyMap::class.java)
                map.info
            } catch (e: Exception) {
                // Info that does not parse or fit AnyMap gives null instead of throwing.
                null
            }
        }
    }
}
