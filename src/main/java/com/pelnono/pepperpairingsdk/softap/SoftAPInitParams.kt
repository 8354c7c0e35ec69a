/*
 * Groups a host, a port, a shift amount and an encoding name, which is UTF-8 by default.
 */
package com.pelnono.pepperpairingsdk.softap

class SoftAPInitParams(
        val host: String,
        val port: Int,
        val shiftCipher: Int,
        val encodingType: String? = "UTF-8"
)
