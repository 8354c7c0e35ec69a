/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.bridge;

/** Hands a method's result back to the JavaScript caller by printing it; only the first counts. */
public class PromiseImpl implements Promise {
  private final String mLabel;
  private boolean mSettled;

  public PromiseImpl(String label) {
    mLabel = label;
  }

  @Override
  public synchronized void resolve(Object value) {
    if (mSettled) {
      return;
    }
    mSettled = true;
    JsOutput.print(mLabel + " resolve " + JsOutput.toJson(value));
  }

  @Override
  public void reject(String code, String message) {
    reject(code, message, null, null);
  }

  @Override
  public void reject(String code, Throwable throwable) {
    reject(code, throwable.getMessage(), throwable, null);
  }

  @Override
  public void reject(String code, String message, Throwable throwable) {
    reject(code, message, throwable, null);
  }

  @Override
  public void reject(Throwable throwable) {
    reject(null, throwable.getMessage(), throwable, null);
  }

  @Override
  public synchronized void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
    if (mSettled) {
      return;
    }
    mSettled = true;
    String line = mLabel + " reject " + (code == null ? "EUNSPECIFIED" : code) + " " + message;
    JsOutput.print(userInfo == null ? line : line + " " + JsOutput.toJson(userInfo));
  }
}
