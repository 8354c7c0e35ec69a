package com.pelnono.reactnativepepperpairing;

public final class R {
  private R() {}
}
