package com.pelnono.geeni.nextgen;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  /**
   * The name of the main component that JavaScript registers, used to render it.
   */
  @Override
  protected String getMainComponentName() {
    return "nextgen";
  }
}
