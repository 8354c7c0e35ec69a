/*
 * Holds four string values together as one object, with no logic of its own.
 */
package com.pelnono.pepperpairingsdk.qrcodescan

class QRCodeData(val a: String, val p: String, val s: String, val u: String)
