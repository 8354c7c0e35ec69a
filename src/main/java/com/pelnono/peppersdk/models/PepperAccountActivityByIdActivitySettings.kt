package com.pelnono.peppersdk.models

/**
 * An activity's device settings, the same fields as an activity list entry's.
 */
typealias PepperAccountActivityByIdActivitySettings = PepperAccountActivitySettings
