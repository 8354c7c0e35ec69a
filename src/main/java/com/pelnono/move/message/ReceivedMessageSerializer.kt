package com.pelnono.move.message

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Custom polymorphic deserializer for ReceivedMessage that routes to the appropriate concrete type
 * based on the "model" field in the JSON.
 */
object ReceivedMessageSerializer : JsonContentPolymorphicSerializer<ReceivedMessage>(
    ReceivedMessage::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ReceivedMessage> {
        // Throws if the message is not a JSON object or if model is an array or object; a missing
        // model gives null.
        val model = element.jsonObject["model"]?.jsonPrimitive?.content

        // Matching is exact and case-sensitive; an absent or unrecognised model decodes as
        // BasicReceivedMessage rather than failing.
        return when (model) {
            "registration" -> RegistrationResultMessage.serializer()
            "account" -> AccountMessage.serializer()
            "call" -> CallReceivedMessage.serializer()
            "camera" -> CameraReceivedMessage.serializer()
            "stream" -> StreamReceivedMessage.serializer()
            "notification" -> NotificationReceivedMessage.serializer()
            else -> BasicReceivedMessage.serializer() // Fallback for unknown message types
        }
    }
}
