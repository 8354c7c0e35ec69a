/*
 * Models a serializable notification payload, mapping its snake_case download URL keys onto
 * camelCase properties.
 */
package com.pelnono.move.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when any of these keys is absent.
 */
@Serializable
data class Notification(
    val message: Message? = null,
    val type: String? = null,
    @SerialName("snapshot_download_url")
    val snapshotDownloadUrl: String? = null,
    @SerialName("record_download_url")
    val recordDownloadUrl: String? = null,
    val event: Event? = null
)
