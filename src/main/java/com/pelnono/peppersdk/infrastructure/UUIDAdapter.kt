/*
 * Moshi adapter that writes a UUID as its standard string form and reads it back.
 */
package com.pelnono.peppersdk.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID) = uuid.toString()
    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException.
     */
    @FromJson
    fun fromJson(string: String): UUID = UUID.fromString(string)
}
