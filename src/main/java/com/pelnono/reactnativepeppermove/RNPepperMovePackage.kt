/*
 * Registers the move video bridge with React Native: the native module comes from
 * RNPepperMoveModule.createInstance, and one RNPepperMoveViewManager supplies the native video
 * view.
 */
package com.pelnono.reactnativepeppermove

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNPepperMovePackage: ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(RNPepperMoveModule.createInstance(reactContext))
  }

  fun createJSModules(): List<Class<out JavaScriptModule>> {
    return emptyList()
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return listOf(RNPepperMoveViewManager())
  }
}
