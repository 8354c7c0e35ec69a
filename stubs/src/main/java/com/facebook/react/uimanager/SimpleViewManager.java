/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, ReactShadowNode> {}
