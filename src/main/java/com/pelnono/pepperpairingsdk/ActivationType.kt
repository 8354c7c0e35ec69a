/*
 * Lists the pairing methods that PairingManager can record as the active one.
 */
package com.pelnono.pepperpairingsdk

enum class ActivationType {
    SOFT_AP,
    QR_CODE_SCAN,
    BLUETOOTH;
}
