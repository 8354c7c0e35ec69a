package com.pelnono.reactnativepeppersdk;

public final class R {
  private R() {}
}
