/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core.notification;

import android.os.Bundle;

public class PushNotificationProps {
  protected Bundle mBundle;

  public PushNotificationProps(Bundle bundle) {
    mBundle = bundle;
  }

  /** The posted notification's ID, or -1 when the bundle holds none. */
  public int getNotificationId() {
    return mBundle.getInt("notification_id", -1);
  }

  /** The notification action that was chosen, or null for a tap on the notification itself. */
  public Bundle getAction() {
    return mBundle.getBundle("action");
  }
}
