/*
 * Holds process-wide pairing state in a companion object and starts either SoftAP or QR-code
 * pairing. The SoftAP path registers a connect callback on SoftAPManager and then initializes it.
 * After a successful connect, it runs performSoftAP and passes either the error or the result to
 * the caller. The QR path only serializes the start parameters to a JSON string. disconnect tears
 * down SoftAP when it is active and clears the recorded type, so the next pairing starts without a
 * warning.
 */
package com.pelnono.pepperpairingsdk

import com.pelnono.pepperpairingsdk.qrcodescan.QRCodeData
import com.pelnono.pepperpairingsdk.qrcodescan.QRCodeStartParams
import com.pelnono.pepperpairingsdk.softap.SoftAPExecuteParams
import com.pelnono.pepperpairingsdk.softap.SoftAPExecutionResponse
import com.pelnono.pepperpairingsdk.softap.SoftAPInitParams
import com.pelnono.pepperpairingsdk.softap.SoftAPManager

class PairingManager {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object SharedManager {
        private const val LOG_TAG = "PairingManager"
        /**
         * Set by each start method and cleared only by disconnect; null means no pairing is
         * recorded.
         */
        private var _activationType: ActivationType? = null

        fun setLogAdapter(level: Int, handler: ((message: String) -> Unit)) {
            Logger.setAdapter(level, handler)
        }

        val activationType: ActivationType?
            get() = _activationType

        fun startPairWithSoftAP(initParams: SoftAPInitParams, executeParams: SoftAPExecuteParams, callback: (error: Exception?, res: SoftAPExecutionResponse?) -> Unit) {
            Logger.i(LOG_TAG, "startPairWithSoftAP")
            checkActivationType(ActivationType.SOFT_AP)
            _activationType = ActivationType.SOFT_AP
            if (SoftAPManager.SharedManager.isInitialized) {
                Logger.w(LOG_TAG, "SoftAPManager already initialized. This may cause unexpected behavior.")
            }
            // Assigned before initialize so that the callback is already in place when initialize
            // runs.
            SoftAPManager.SharedManager.connectCallback = {
                if (it != null) {
                    Logger.e(LOG_TAG, "Failed to connect via SoftAP: $it")
                    callback(it, null)
                } else {
                    Logger.i(LOG_TAG, "Successfully initialized SoftAPManager")
                    // executeParams are used only after the connect succeeds; a connect error
                    // skips this step and goes straight to the caller.
                    SoftAPManager.SharedManager.performSoftAP(executeParams) { error, res ->
                        if (error != null) {
                            Logger.e(LOG_TAG, "Failed to execute SoftAP: $error")
                            callback(error, null)
                        } else {
                            Logger.i(LOG_TAG, "Successfully executed SoftAP")
                            callback(null, res)
                        }
                    }
                }
            }
            SoftAPManager.SharedManager.initialize(initParams.host, initParams.port, initParams.shiftCipher)
        }

        fun startPairWithQRScan(startParams: QRCodeStartParams): String {
            Logger.d(LOG_TAG, "startPairWithQRScan")
            checkActivationType(ActivationType.QR_CODE_SCAN)
            _activationType = ActivationType.QR_CODE_SCAN
            // A null password is replaced by an empty string; the start parameters map onto the
            // fields a, p, s and u.
            val qrCodeData = QRCodeData(
                a = startParams.accountId,
                p = startParams.password ?: "",
                s = startParams.ssid,
                u = startParams.serverUrl,
            )
            return JSONHelper.toJsonString(qrCodeData)
        }

        fun disconnect() {
            Logger.d(LOG_TAG, "Disconnecting...")
            // Only SoftAP has a connection to tear down here; for QR, Bluetooth or null, the type
            // is just cleared.
            when (_activationType) {
                ActivationType.SOFT_AP -> {
                    SoftAPManager.SharedManager.disconnect()
                }
                else -> {}
            }
            _activationType = null
        }

        private fun checkActivationType(expectedActivationType: ActivationType) {
            // This only warns and never blocks: starting SoftAP after a QR scan logs "Pairing
            // already in progress via QRCodeScan", then proceeds and overwrites the type.
            if (_activationType != null && _activationType != expectedActivationType) {
                val methodFromStr = when(_activationType) {
                    ActivationType.SOFT_AP -> "via SoftAP"
                    ActivationType.QR_CODE_SCAN -> "via QRCodeScan"
                    ActivationType.BLUETOOTH -> "via Bluetooth"
                    else -> "via unhandled activation type: $_activationType"
                }
                val warningMessage = "Pairing already in progress $methodFromStr"
                Logger.w(LOG_TAG, warningMessage)
            }
        }
    }
}
