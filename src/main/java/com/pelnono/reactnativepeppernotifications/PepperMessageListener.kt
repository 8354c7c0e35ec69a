/*
 * Receives Firebase messages and token refreshes and passes them both to the Wix notifications
 * base service and to a CleverTap message handler. If a message's extras lack the "wzrk_pn" key,
 * it is first built into a PepperPushNotification and its onReceived is called. Every message with
 * a non-null bundle then goes to the CleverTap handler, with "wzrk_pn_s" set to "true" while the
 * app is visible.
 */
package com.pelnono.reactnativepeppernotifications

import android.util.Log
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.wix.reactnativenotifications.core.AppLifecycleFacadeHolder
import com.wix.reactnativenotifications.core.notification.IPushNotification
import com.wix.reactnativenotifications.fcm.FcmInstanceIdListenerService

class PepperMessageListener : FcmInstanceIdListenerService() {

    private val mHandler = CTFcmMessageHandler()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        mHandler.onNewToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val bundle = message.toIntent().extras
        if (bundle == null) {
            Log.w("PepperNotificationsModule", "Could not handle notification, bundle is null!")
            return
        }

        if (!bundle.containsKey("wzrk_pn")) {
            try {
                val notification = PepperPushNotification.get(applicationContext, bundle)
                notification.onReceived()
            } catch (ignored: IPushNotification.InvalidNotificationException) {
                // Invalid notifications are ignored here
            }
        }

        // Flag the notification when the app is in the foreground
        if (AppLifecycleFacadeHolder.get().isAppVisible) {
            bundle.putString("wzrk_pn_s", "true")
        }
        // The bundle is wrapped in a new RemoteMessage so that the flag added above reaches the
        // handler.
        mHandler.createNotification(applicationContext, RemoteMessage(bundle))
    }
}
