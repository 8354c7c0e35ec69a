/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.fcm;

import android.os.Bundle;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.wix.reactnativenotifications.core.AppLifecycleFacade;
import com.wix.reactnativenotifications.core.AppLifecycleFacadeHolder;
import com.wix.reactnativenotifications.core.JsIOHelper;

/** The FCM service: hands a new token to JavaScript when React is running. */
public class FcmInstanceIdListenerService extends FirebaseMessagingService {
  @Override
  public void onNewToken(String token) {
    AppLifecycleFacade facade = AppLifecycleFacadeHolder.get();
    if (facade.isReactInitialized()) {
      Bundle data = new Bundle();
      data.putString("deviceToken", token);
      new JsIOHelper().sendEventToJS("remoteNotificationsRegistered", data, facade.getRunningReactContext());
    }
  }
}
