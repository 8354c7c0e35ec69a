/*
 * Holds the device id and provider shared by both SoftAP response types.
 */
package com.pelnono.pepperpairingsdk.softap

open class SoftAPResponseBase(
        val deviceId: String,
        val provider: String
)
