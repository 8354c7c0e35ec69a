/*
 * Keeps calls by id in insertion order and creates a call on its first lookup, so each id maps to
 * a single Call until it is removed.
 */
package com.pelnono.move.client

import com.pelnono.peppermoveutils.Logger

/**
 * This class provides a collection of calls by `id` (callId).
 */
internal class CallCollection {
    private val calls: MutableMap<String, Call> = LinkedHashMap()

    fun findOrAddCall(id: String): Call {
        Logger.v(TAG, "Find or add call with id: $id")

        // An id already present returns its existing call; removeCall on an unknown id leaves the
        // map unchanged, and getAllCalls returns a copied list.
        return calls[id] ?: addCall(id)
    }

    private fun addCall(id: String): Call {
        val call = Call(id)
        calls[id] = call

        Logger.v(TAG, "call with id: $id added")

        return call
    }

    operator fun get(id: String): Call? {
        return calls[id]
    }

    fun removeCall(id: String) {
        Logger.v(TAG, "remove call with id: $id")

        calls.remove(id)

        Logger.v(TAG, "after removing call: $calls")
    }

    fun getAllCalls(): List<Call> {
        return calls.values.toList()
    }

    companion object {
        private const val TAG = "Client.CallCollection"
    }
}
