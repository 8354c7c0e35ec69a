package com.pelnono.peppersdk.models

/**
 * A subscribed device's plan.
 */
typealias PepperSubscriptionDevicePlanConfig = PepperSubscriptionDeviceSubscriptionPlanConfig
