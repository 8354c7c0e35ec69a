package com.pelnono.reactnativepeppernotifications;

public final class R {
  private R() {}
}
