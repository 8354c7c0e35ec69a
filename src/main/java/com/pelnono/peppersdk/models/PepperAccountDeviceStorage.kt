package com.pelnono.peppersdk.models

/**
 * A device's storage, as subscription devices report it.
 */
typealias PepperAccountDeviceStorage = PepperSubscriptionDeviceStorage
