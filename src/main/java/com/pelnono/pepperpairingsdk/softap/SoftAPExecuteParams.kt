/*
 * Input to performSoftAP: the target network name, an optional password, an account id and a
 * server URL.
 */
package com.pelnono.pepperpairingsdk.softap

class SoftAPExecuteParams(val ssid: String, val password: String?, val accountId: String, val serverUrl: String)
