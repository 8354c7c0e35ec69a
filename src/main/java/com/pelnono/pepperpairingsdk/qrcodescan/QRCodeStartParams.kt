/*
 * Groups a network name, an optional password, an account id and a server URL into one value.
 */
package com.pelnono.pepperpairingsdk.qrcodescan

class QRCodeStartParams(val ssid: String, val password: String?, val accountId: String, val serverUrl: String)
