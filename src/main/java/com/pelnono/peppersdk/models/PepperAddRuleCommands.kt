package com.pelnono.peppersdk.models

/**
 * Commands a rule sends to a device.
 */
typealias PepperAddRuleCommands = PepperUpdateRuleCommands
