/*
 * Holds one event's fields for kotlinx serialization, with nested detail in EventData; every
 * property defaults to null, so any key missing from the input decodes as null rather than
 * failing.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three media properties are read from and written to snake_case keys through SerialName,
 * while the other properties use their own names as keys.
 */
@Serializable
data class Event(
    val account: String? = null,
    val created: String? = null,
    val id: String? = null,
    val description: String? = null,
    @SerialName("media_key_1")
    val mediaKey1: String? = null,
    val parent: String? = null,
    val type: String? = null,
    val username: String? = null,
    val updated: String? = null,
    @SerialName("media_thumbnail_url")
    val mediaThumbnailUrl: String? = null,
    @SerialName("media_record_url")
    val mediaRecordUrl: String? = null,
    val data: EventData? = null
)
