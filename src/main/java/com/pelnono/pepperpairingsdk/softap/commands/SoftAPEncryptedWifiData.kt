/*
 * Plain holder grouping an ssid, password and deviceID, with no behavior.
 */
package com.pelnono.pepperpairingsdk.softap.commands

class SoftAPEncryptedWifiData(
    val ssid: String,
    val password: String,
    val deviceID: String
)
