/*
 * Describes one voice or camera service, with its channel and a subscriptions list that starts
 * empty rather than null.
 */
package com.pelnono.move

class PepperMoveService {
    @JvmField var parent: String? = null
    @JvmField var type: Type? = null
    @JvmField var name: String? = null
    @JvmField var id: String? = null
    @JvmField var channel: Int = 0
    @JvmField var subscriptions: MutableList<PepperMoveSubscription> = ArrayList()

    enum class Type {
        voice,
        camera
    }
}
