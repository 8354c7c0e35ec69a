package com.pelnono.peppersdk.models

/**
 * A rule action: a device's commands or a scene to run.
 */
typealias PepperAddRuleActions = PepperRuleResponseUpdateActions
