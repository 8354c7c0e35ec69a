/*
 * Exposes notification functions to JavaScript under the name "PepperNotificationsModule": storing
 * channel properties, reading and clearing the notification that launched the current activity,
 * and cancelling a shown notification by id. Channel props arrive as a ReadableMap and are
 * converted to a Bundle before PepperNotificationChannelUtil stores them. The initial notification
 * is the "pushNotification" bundle extra on the current activity's intent. Once
 * clearInitialNotification removes it, later calls to getInitialNotificationFromIntent resolve
 * null.
 */
package com.pelnono.reactnativepeppernotifications

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "PepperNotificationsModule")
class PepperNotificationsModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    companion object {
        private const val REACT_MODULE_NAME = "PepperNotificationsModule"
        /**
         * Public because the other classes in this package use it as their log tag.
         */
        const val TAG = "PepperNotificationsModule"
    }

    /**
     * Built once per module, while STORAGE inside it is shared across instances.
     */
    private val channelUtil = PepperNotificationChannelUtil(context)

    override fun getName(): String {
        return REACT_MODULE_NAME
    }

    @ReactMethod
    fun setNotificationChannel(notificationChannelPropsMap: ReadableMap) {
        val bundle = Arguments.toBundle(notificationChannelPropsMap)
        // Arguments.toBundle can return null, and that case is logged and ignored rather than
        // stored.
        if (bundle == null) {
            Log.w(TAG, "Invalid notification channel: $notificationChannelPropsMap")
            return
        }
        val notificationChannelProps = PepperNotificationChannelProps(bundle)
        channelUtil.setNotificationChannel(notificationChannelProps)
    }

    @ReactMethod
    fun clearInitialNotification() {
        // Does nothing when no activity is attached.
        val activity = currentActivity ?: return
        val intent = activity.intent
        
        if (intent.hasExtra("pushNotification")) {
            intent.removeExtra("pushNotification")
            activity.intent = intent
            Log.d(TAG, "Cleared initial notification from intent")
        }
    }

    @ReactMethod
    fun getInitialNotificationFromIntent(promise: Promise) {
        val activity = currentActivity
        Log.d(TAG, "getInitialNotificationFromIntent called, activity: $activity")
        
        if (activity != null) {
            val intent = activity.intent
            val extras = intent.extras
            Log.d(TAG, "Intent: $intent, extras: $extras")
            
            if (intent.hasExtra("pushNotification")) {
                val bundle = intent.getBundleExtra("pushNotification")
                Log.d(TAG, "Bundle: $bundle")
                
                if (bundle != null) {
                    val writableMap: WritableMap = Arguments.fromBundle(bundle)
                    Log.d(TAG, "Got initial notification from intent: $writableMap")
                    promise.resolve(writableMap)
                    return
                }
            } else {
                Log.d(TAG, "Intent does NOT have extra: pushNotification")
            }
        } else {
            Log.d(TAG, "Activity is null!")
        }
        
        Log.d(TAG, "Returning null")
        promise.resolve(null)
    }

    @ReactMethod
    fun dismissNotification(notificationId: Int) {
        try {
            val notificationManager = reactApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancelling an id that has no shown notification has no effect.
            notificationManager.cancel(notificationId)
            Log.d(TAG, "Dismissed notification with ID: $notificationId")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to dismiss notification: $notificationId", e)
        }
    }
}
