/*
 * Exposes the analytics native module to React Native: each createNativeModules call builds a new
 * PepperAnalyticsModule bound to the given context.
 */
package com.pelnono.reactnativepepperanalytics

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class PepperAnalyticsPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(PepperAnalyticsModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // An empty list means this package adds no native UI components.
        return mutableListOf()
    }
}
