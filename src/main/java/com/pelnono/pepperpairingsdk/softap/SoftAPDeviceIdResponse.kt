/*
 * Result of getDeviceId: a device id and a provider, with nothing added to the base.
 */
package com.pelnono.pepperpairingsdk.softap

class SoftAPDeviceIdResponse(deviceId: String, provider: String): SoftAPResponseBase(deviceId, provider)
