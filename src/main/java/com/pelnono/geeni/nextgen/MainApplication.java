/*
 * Gives React Native its host. The Application builds one ReactNativeHost when it is constructed
 * and returns it on every request. That host reports whether developer support is on, which
 * packages supply native modules, and which JavaScript entry module to start from.
 */
package com.pelnono.geeni.nextgen;

import android.app.Application;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.pelnono.reactnativepepperanalytics.PepperAnalyticsPackage;
import com.pelnono.reactnativepepperpairing.RNPepperPairingPackage;
import com.pelnono.reactnativepeppermove.RNPepperMovePackage;
import com.pelnono.reactnativepeppernotifications.PepperNotificationsPackage;
import com.pelnono.reactnativepeppersdk.PepperSdkPackage;
import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // Debug builds turn on React Native's developer support, and release builds leave it
          // off.
          return BuildConfig.DEBUG;
        }

        /**
         * Every ReactPackage of the app; React Native creates their modules and view managers.
         */
        @Override
        protected List<ReactPackage> getPackages() {
          // A new list is built on each call, and the five packages are registered in this order.
          List<ReactPackage> packages = new ArrayList<>();
          packages.add(new PepperAnalyticsPackage());
          packages.add(new RNPepperPairingPackage());
          packages.add(new RNPepperMovePackage());
          packages.add(new PepperNotificationsPackage());
          packages.add(new PepperSdkPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // React Native loads the JavaScript bundle from this entry module name.
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    // The same instance made at construction is returned every time, so all callers share one
    // host.
    return mReactNativeHost;
  }
}
