/*
 * Holds a set of camera settings, each optional and defaulting to null, so one message can carry
 * any subset of them.
 */
package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name exactly as written as its key, such as DND or
 * watermarkfile, and an absent key decodes to null.
 */
@Serializable
data class CameraParams(
    val DND:             String? = null,
    val PIRZoneMode:     Int?    = null,
    val PIRdistance:     String? = null,
    val debug:           Boolean?= null,
    val imageFlip:       Int?    = null,
    val imageMotion:     String? = null,
    val imageMotionGrid: List<Int>? = null,
    val imageQuality:    String? = null,
    val language:        String? = null,
    val name:            String? = null,
    val nightVision:     String? = null,
    val privacyMode:     Boolean?= null,
    val sirenDur:        String? = null,
    val recordDur:       String? = null,
    val timezone:        String? = null,
    val timeStamp:       Boolean?= null,
    val watermark:       Boolean?= null,
    val watermarkfile:   String? = null,
)
