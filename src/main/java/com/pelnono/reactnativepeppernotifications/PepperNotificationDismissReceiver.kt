/*
 * Handles a broadcast for a notification in three steps. It frees the bitmap tracked for the
 * notification's id, cancels the notification in the system tray, and, if React is initialized,
 * sends a "notificationOpened" event to JavaScript with the bundle and its action. Each failure is
 * logged without stopping later steps. A missing bundle ends handling right after the bitmap
 * cleanup.
 */
package com.pelnono.reactnativepeppernotifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.pelnono.reactnativepeppernotifications.PepperNotificationsModule.Companion.TAG
import com.wix.reactnativenotifications.core.AppLifecycleFacadeHolder
import com.wix.reactnativenotifications.core.JsIOHelper
import com.wix.reactnativenotifications.core.notification.PushNotificationProps

class PepperNotificationDismissReceiver : BroadcastReceiver() {
    private val ioHelper = JsIOHelper()

    override fun onReceive(context: Context, intent: Intent) {
        // Clean up bitmap first
        val notificationId = intent.getIntExtra("notification_id", -1)
        // -1 is the default when the extra is absent, so intents without "notification_id" skip
        // bitmap cleanup.
        if (notificationId != -1) {
            PepperBitmapUtil.onNotificationDismissed(notificationId)
            Log.d(TAG, "Cleaned up bitmap for dismissed notification $notificationId")
        }
        
        // Prefers a nested "pushNotification" bundle and falls back to the intent's whole extras.
        val bundle = intent.getBundleExtra("pushNotification")?: intent.extras
        if (bundle == null) {
            Log.e(TAG, "Could not handle intent: $intent")
            return
        }

        val pushNotificationProps = PushNotificationProps(bundle)

        if (pushNotificationProps.notificationId != -1) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(pushNotificationProps.notificationId)
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "Could not dismiss notification", e)
            }
        }

        // Alert any RN modules that the notification has been opened
        try {
            val facade = AppLifecycleFacadeHolder.get()
            // Without an initialized React context, the event is simply not sent, and nothing
            // queues it.
            if (facade.isReactInitialized) {
                val launchBundle = Bundle()
                launchBundle.putBundle("notification", bundle)
                launchBundle.putBundle("action", pushNotificationProps.action)

                val reactContext = facade.runningReactContext
                ioHelper.sendEventToJS("notificationOpened", launchBundle, reactContext)
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Could not alert JS of notification opened event", e)
        }
    }
}
