/*
 * Open command carrying only a request name and value, usable directly or subclassed.
 */
package com.pelnono.pepperpairingsdk.softap.commands

open class SoftAPCommandBase(override val req: String, override val value: String?) : SoftAPCommand()
