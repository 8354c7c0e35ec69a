package com.pelnono.reactnativepepperanalytics;

public final class R {
  private R() {}
}
