/*
 * Extends the Wix channel properties with a list of actions read from the bundle's "actions"
 * entry, each built as a PepperNotificationChannelAction. An action holds three required strings
 * and can be built directly, from a Bundle or from a Parcel. The Bundle and Parcel constructors
 * throw IllegalArgumentException when any string is missing, so one bad entry makes the whole
 * channel fail to construct.
 */
package com.pelnono.reactnativepeppernotifications

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.wix.reactnativenotifications.core.notification.NotificationChannelProps

class PepperNotificationChannelProps(bundle: Bundle) : NotificationChannelProps(bundle) {
    val actions: List<PepperNotificationChannelAction>

    init {
        val actionBundles = mBundle.getParcelableArrayList<Bundle>("actions")
        // A missing "actions" list yields an empty list rather than null.
        actions = actionBundles?.map { PepperNotificationChannelAction(it) } ?: emptyList()
    }

    class PepperNotificationChannelAction : Parcelable {
        companion object CREATOR : Parcelable.Creator<PepperNotificationChannelAction> {
            override fun createFromParcel(parcel: Parcel): PepperNotificationChannelAction {
                return PepperNotificationChannelAction(parcel)
            }

            override fun newArray(size: Int): Array<PepperNotificationChannelAction?> {
                return arrayOfNulls(size)
            }
        }

        val actionId: String
        val name: String
        val activationMode: String

        constructor(actionId: String, name: String, activationMode: String) {
            this.actionId = actionId
            this.name = name
            this.activationMode = activationMode
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them. Changing one order
         * without the other would swap the values.
         */
        constructor(parcel: Parcel) {
            actionId = parcel.readString() ?: throw IllegalArgumentException("actionId is required")
            name = parcel.readString() ?: throw IllegalArgumentException("name is required")
            activationMode = parcel.readString() ?: throw IllegalArgumentException("activationMode is required")
        }

        constructor(bundle: Bundle) {
            actionId = bundle.getString("actionId") ?: throw IllegalArgumentException("actionId is required")
            name = bundle.getString("name") ?: throw IllegalArgumentException("name is required")
            activationMode = bundle.getString("activationMode") ?: throw IllegalArgumentException("activationMode is required")
        }

        /**
         * Only the exact strings "dismiss" and "foreground" set these flags, and any other mode
         * leaves both false.
         */
        val isDismiss: Boolean
            get() = activationMode == "dismiss"

        val willOpenApp: Boolean
            get() = activationMode == "foreground"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(actionId)
            parcel.writeString(name)
            parcel.writeString(activationMode)
        }
    }
}
