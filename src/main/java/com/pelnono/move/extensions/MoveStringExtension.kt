package com.pelnono.move.extensions

/**
 * Extensions for parsing and building device IDs with an optional channel suffix
 * in the form "deviceId.channel".
 */
object MoveStringExtension {
    // UUID regex with an optional numeric channel suffix separated by '.'
    private val deviceIdRegex = Regex("^([A-Fa-f0-9]{8}(?:-[A-Fa-f0-9]{4}){3}-[A-Fa-f0-9]{12})(?:[.](\\d+))?$")

    /**
     * Parse a device identifier into base UUID and optional channel.
     * Supports formats:
     *  - uuid
     *  - uuid.2
     * Returns Pair(baseUuid, channel?) where channel null means no channel specified.
     * Strings not matching the format are returned unchanged with a null channel.
     */
    fun String.parseDeviceId(): Pair<String, Int?> {
        return runCatching {
            val match = deviceIdRegex.matchEntire(this)
            if (match != null) {
                val base = match.groupValues[1]
                val channelStr = match.groupValues[2].removePrefix(".")
                // An unmatched channel group gives an empty string, so toIntOrNull yields null.
                // Digits beyond Int range also yield null, which drops the channel but keeps the
                // base UUID.
                base to channelStr.toIntOrNull()
            } else this to null
        }.getOrElse { this to null }
    }

    /**
     * Create device ID with optional channel suffix.
     */
    fun createDeviceIdWithChannel(deviceId: String, channel: Int?): String {
        // A null channel returns deviceId unchanged. For a UUID deviceId, parseDeviceId reverses
        // this.
        return if (channel != null) "$deviceId.$channel" else deviceId
    }
}
