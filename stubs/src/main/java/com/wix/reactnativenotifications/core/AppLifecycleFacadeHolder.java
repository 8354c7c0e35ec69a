/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core;

public class AppLifecycleFacadeHolder {
  private static final AppLifecycleFacade sInstance = new AppLifecycleFacade();

  public static AppLifecycleFacade get() {
    return sInstance;
  }
}
