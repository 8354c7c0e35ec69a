/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;

/** Follows the running React context and whether its activity is in the foreground. */
public class AppLifecycleFacade implements LifecycleEventListener {
  private volatile ReactContext mReactContext;
  private volatile boolean mIsVisible;

  public void init(ReactContext reactContext) {
    mReactContext = reactContext;
    reactContext.addLifecycleEventListener(this);
  }

  public boolean isReactInitialized() {
    return mReactContext != null;
  }

  public ReactContext getRunningReactContext() {
    return mReactContext;
  }

  public boolean isAppVisible() {
    return mIsVisible;
  }

  @Override
  public void onHostResume() {
    mIsVisible = true;
  }

  @Override
  public void onHostPause() {
    mIsVisible = false;
  }

  @Override
  public void onHostDestroy() {
    mIsVisible = false;
  }
}
