/*
 * Sends its payload in data; value stays null, since only this class could set it.
 */
package com.pelnono.pepperpairingsdk.softap.commands

class SoftAPEncryptedWifiCommand(override val req: String, val data: String) : SoftAPCommand() {
    override var value: String? = null
        private set
}
