/*
 * A registration record whose fields are exposed directly to Java through @JvmField, with lookups
 * over its list of services. getCameraByName and getCameraById search CAMERA services by address
 * or by service id, and findTN returns the TN address of a VOICE service. Each lookup returns the
 * first match in list order, or null when services is null or nothing matches.
 */
package com.pelnono.move.client

import com.pelnono.move.message.PepperMoveService
import com.pelnono.move.message.ServiceType
import java.util.Date

class PepperMoveRegistration {
    @JvmField
    var registrationId: String? = null
    @JvmField
    var accountId: String? = null
    @JvmField
    var username: String? = null
    @JvmField
    var tn: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var created: Date? = null
    @JvmField
    var updated: Date? = null
    @JvmField
    var services: MutableList<PepperMoveService>? = null

    /**
     * Leaves services null, so every lookup returns null until a list is assigned; the
     * four-argument constructor starts with an empty list.
     */
    constructor()

    constructor(regId: String?, accountId: String?, username: String?, tn: String?) {
        registrationId = regId
        this.accountId = accountId
        this.username = username
        this.tn = tn
        services = ArrayList()
    }

    /**
     * Addresses are compared ignoring case, so "Front" matches an address stored as "FRONT".
     */
    fun getCameraByName(address: String?): PepperMoveService? {
        services?.forEach { s ->
            if (s.type == ServiceType.CAMERA) {
                s.addresses.forEach { a ->
                    if (a.address.equals(address, ignoreCase = true)) {
                        return s
                    }
                }
            }
        }
        return null
    }

    fun getCameraById(id: String?): PepperMoveService? {
        services?.forEach { s ->
            if (s.type == ServiceType.CAMERA && s.id.equals(id, ignoreCase = true)) {
                return s
            }
        }
        return null
    }

    fun findTN(): String? {
        services?.forEach { s ->
            if (s.type == ServiceType.VOICE) {
                s.addresses.forEach { a ->
                    if (a.addressType.equals("TN", ignoreCase = true)) {
                        return a.address
                    }
                }
            }
        }
        return null
    }
}
