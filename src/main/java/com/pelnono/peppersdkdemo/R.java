package com.pelnono.peppersdkdemo;

public final class R {
  private R() {}
}
