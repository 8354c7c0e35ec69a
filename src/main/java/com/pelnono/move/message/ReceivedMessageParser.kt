package com.pelnono.move.message

import kotlinx.serialization.json.Json

/**
 * Reads a frame from the server into the ReceivedMessage that ReceivedMessageSerializer picks by
 * its "model"; keys the message classes do not hold are skipped.
 */
object ReceivedMessageParser {
    val json = Json { ignoreUnknownKeys = true }

    fun parse(message: String): ReceivedMessage {
        return json.decodeFromString(ReceivedMessageSerializer, message)
    }
}
