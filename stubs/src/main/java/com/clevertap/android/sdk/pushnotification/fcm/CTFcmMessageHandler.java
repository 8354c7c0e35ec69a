/*
 * Stand-in for CleverTap's FCM handler (a marketing service that cannot be had here): a plain
 * stand-in that prints what it is handed (see README).
 */
package com.clevertap.android.sdk.pushnotification.fcm;

import android.content.Context;
import com.facebook.react.bridge.JsOutput;
import com.google.firebase.messaging.RemoteMessage;
import java.util.TreeMap;

public class CTFcmMessageHandler {
  public void onNewToken(Context context, String token) {
    JsOutput.print("clevertap token " + token);
  }

  /** Returns whether the message is CleverTap's own ("wzrk_pn"), the only kind it renders. */
  public boolean createNotification(Context context, RemoteMessage message) {
    JsOutput.print("clevertap message " + JsOutput.toJson(new TreeMap<>(message.getData())));
    return message.getData().containsKey("wzrk_pn");
  }
}
