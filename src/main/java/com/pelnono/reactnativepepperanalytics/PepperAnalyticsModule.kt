/*
 * Registers a native module with React Native that exposes no methods; getName returns the same
 * constant the @ReactModule annotation uses, so both lookups agree.
 */
package com.pelnono.reactnativepepperanalytics

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = PepperAnalyticsModule.REACT_MODULE_NAME)
class PepperAnalyticsModule(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  companion object {
    private const val REACT_MODULE_NAME = "PepperAnalyticsModule"
    private const val TAG ="PepperAnalyticsModule"
  }

  override fun getName(): String = REACT_MODULE_NAME

}
