/*
 * Builds one shared Gson instance that leaves empty lists out of the output and reads List<String>
 * and List<Sender> from either a JSON array or a single value. The two deserializers are keyed on
 * the exact generic types held in the TypeToken fields, while the serializer is registered for the
 * whole List hierarchy.
 */
package com.pelnono.move

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.pelnono.move.message.Sender
import java.lang.reflect.Type

object GsonParser {

    // The list types must be initialized before the Gson instance that uses them
    val senderClassListType: Type = object : TypeToken<List<Sender>>() {}.type
    val stringClassListType: Type = object : TypeToken<List<String>>() {}.type

    val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(List::class.java, CollectionAdapter())
            .registerTypeAdapter(stringClassListType, StringClassTypeAdapter())
            .registerTypeAdapter(senderClassListType, SenderClassTypeAdapter())
            .create()


    class CollectionAdapter : JsonSerializer<List<*>> {

        override fun serialize(src: List<*>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            // Returning null lets Gson treat an empty list as null, which this builder omits:
            // listOf() writes no field, while listOf("a") writes ["a"].
            return if (src == null || src.isEmpty())
                null
            else {
                val array = JsonArray()

                for (child in src) {
                    val element = context.serialize(child)
                    array.add(element)
                }

                array
            }
        }

    }

    private class StringClassTypeAdapter : JsonDeserializer<List<String>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): List<String> {
            val vals = ArrayList<String>()
            // A single primitive becomes a one-item list, so "x" reads as ["x"] and 5 as ["5"]; a
            // JSON object throws RuntimeException.
            if (json.isJsonArray) {
                for (e in json.asJsonArray) {
                    vals.add(ctx.deserialize<Any>(e, String::class.java) as String)
                }
            } else if (json.isJsonPrimitive) {
                vals.add(json.asString)
            } else throw RuntimeException("Unexpected JSON type: ${json.javaClass}")
            return vals
        }
    }

    private class SenderClassTypeAdapter : JsonDeserializer<List<Sender>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): List<Sender> {
            val vals = ArrayList<Sender>()
            // An array yields one Sender per element, a single object becomes a one-item list, and
            // any other JSON form throws.
            if (json.isJsonArray) {
                for (e in json.asJsonArray) {
                    vals.add(ctx.deserialize<Any>(e, Sender::class.java) as Sender)
                }
            } else if (json.isJsonObject) {
                vals.add(ctx.deserialize<Any>(json, Sender::class.java) as Sender)
            } else throw RuntimeException("Unexpected JSON type: ${json.javaClass}")
            return vals
        }
    }
}
