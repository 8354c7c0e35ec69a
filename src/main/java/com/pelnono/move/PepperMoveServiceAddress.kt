/*
 * Holds an address that both constructors require, plus an addressType that stays null unless the
 * two-argument constructor is used.
 */
package com.pelnono.move

class PepperMoveServiceAddress {
    constructor(address: String) {
        this.address = address
    }

    constructor(address: String, addressType: String?) {
        this.address = address
        this.addressType = addressType
    }

    @JvmField var addressType: String? = null
    @JvmField var address: String
}
