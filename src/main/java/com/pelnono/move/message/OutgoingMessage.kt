package com.pelnono.move.message

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The base every outgoing message extends; PepperMoveWebsocket sends it as JSON text. Each message
 * fixes its own model and operation, which are written with the other defaults.
 */
abstract class OutgoingMessage {
    abstract val model: String
    abstract val operation: String

    companion object {
        private val json = Json { encodeDefaults = true }

        /**
         * Writes the message with the serializer of its own class, so no type key is added.
         */
        fun serialize(outgoingMessage: OutgoingMessage): String {
            return json.encodeToString(json.serializersModule.serializer(outgoingMessage.javaClass), outgoingMessage)
        }
    }
}
