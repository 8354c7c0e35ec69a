/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Starts the React instance of the app's ReactNativeHost and hands it the activity's life cycle. */
public abstract class ReactActivity extends Activity {
  private ReactInstanceManager mReactInstanceManager;

  protected String getMainComponentName() {
    return null;
  }

  public ReactInstanceManager getReactInstanceManager() {
    return mReactInstanceManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new FrameLayout(this));
    mReactInstanceManager =
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    mReactInstanceManager.createReactContext(this, getMainComponentName());
  }

  @Override
  protected void onResume() {
    super.onResume();
    mReactInstanceManager.onHostResume(this);
  }

  @Override
  protected void onPause() {
    mReactInstanceManager.onHostPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    mReactInstanceManager.onHostDestroy();
    super.onDestroy();
  }
}
