/*
 * Base type requiring each command to expose a request name and nullable value.
 */
package com.pelnono.pepperpairingsdk.softap.commands

abstract class SoftAPCommand {
    abstract val req: String
    abstract val value: String?
}
