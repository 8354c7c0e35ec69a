/*
 * Holds camera settings as nullable fields, so any setting never assigned stays null; most are
 * strings, with a few Boolean, Int or List<Int> fields.
 */
package com.pelnono.move

class CameraParams {
    var name: String? = null
    var timezone: String? = null
    var language: String? = null
    var nightVision: String? = null
    var watermarkfile: String? = null
    var watermark: Boolean? = null
    var DND: String? = null
    var PIRdistance: String? = null
    var imageQuality: String? = null
    var sirenDur: String? = null
    var PIRZoneMode: Int? = null
    var imageMotion: String? = null
    var imageMotionGrid: List<Int>? = null
    var recordDur: String? = null
    var privacyMode: Boolean? = null
    var imageFlip: Int? = null
    var timeStamp: Boolean? = null
    var debug: Boolean? = null

}
