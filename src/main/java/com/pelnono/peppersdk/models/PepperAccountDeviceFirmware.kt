package com.pelnono.peppersdk.models

/**
 * A device's firmware version, as subscription devices report it.
 */
typealias PepperAccountDeviceFirmware = PepperSubscriptionDeviceFirmware
