/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core.notification;

import android.os.Bundle;

public class NotificationChannelProps {
  // Transient: the project's channel store saves these props with Gson, which cannot reflect into
  // a Bundle's platform fields on the JVM; what the store reads back (the actions) is kept.
  protected transient Bundle mBundle;

  public NotificationChannelProps(Bundle bundle) {
    mBundle = bundle;
  }

  public String getChannelId() {
    return mBundle.getString("channelId");
  }
}
