/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.uimanager;

import android.view.View;
import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
  public abstract String getName();

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public void onDropViewInstance(T view) {}

  public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    return null;
  }
}
