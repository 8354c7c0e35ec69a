/*
 * Holds one device's identifiers, version, CameraParams settings and feature names; @JvmField
 * exposes each as a plain public field to Java.
 */
package com.pelnono.move

class PepperMoveDevice {
    @JvmField var id: String? = null
    @JvmField var type: String? = null
    @JvmField var device_id: String? = null
    @JvmField var camera_id: String? = null
    @JvmField var account: String? = null
    @JvmField var version: String? = null
    @JvmField var parms: CameraParams? = null
    @JvmField var features: ArrayList<String>? = null
}
