/*
 * Holds a request name, value and optional data for one command.
 */
package com.pelnono.pepperpairingsdk.softap.commands

class SoftAPAccountCommand(
    override val req: String, 
    override val value: String, 
    val data: String?
) : SoftAPCommand()
