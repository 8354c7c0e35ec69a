/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core;

import android.os.Bundle;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class JsIOHelper {
  public boolean sendEventToJS(String eventName, Bundle data, ReactContext reactContext) {
    if (reactContext == null) {
      return false;
    }
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(eventName, Arguments.fromBundle(data));
    return true;
  }
}
