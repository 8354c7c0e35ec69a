/*
 * Carries ssid and password as separate fields; value starts null and only this class could set
 * it.
 */
package com.pelnono.pepperpairingsdk.softap.commands

class SoftAPWifiCommand(
    override val req: String, 
    val ssid: String, 
    val password: String
) : SoftAPCommand() {
    override var value: String? = null
        private set
}
