package com.pelnono.peppersdk.models

/**
 * Result of deleting a scene: found, deleted and the id.
 */
typealias PepperSceneResponseDelete = PepperRuleResponseDelete
