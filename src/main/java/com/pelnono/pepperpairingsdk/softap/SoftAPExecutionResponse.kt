/*
 * Result of a successful performSoftAP, carrying the device id and the provider.
 */
package com.pelnono.pepperpairingsdk.softap

class SoftAPExecutionResponse(deviceId: String, provider: String): SoftAPResponseBase(deviceId, provider)
