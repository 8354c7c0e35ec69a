/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** A map that lives in Java alone; numbers are kept as doubles, as JavaScript has them. */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

  public static JavaOnlyMap fromJson(JSONObject json) {
    JavaOnlyMap map = new JavaOnlyMap();
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = json.opt(key);
      if (value instanceof JSONObject) {
        value = fromJson((JSONObject) value);
      } else if (value instanceof JSONArray) {
        value = JavaOnlyArray.fromJson((JSONArray) value);
      } else if (value instanceof Number) {
        value = ((Number) value).doubleValue();
      } else if (value == JSONObject.NULL) {
        value = null;
      }
      map.mBackingMap.put(key, value);
    }
    return map;
  }

  @Override
  public boolean hasKey(String name) {
    return mBackingMap.containsKey(name);
  }

  @Override
  public String getString(String name) {
    return (String) mBackingMap.get(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) mBackingMap.get(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) mBackingMap.get(name)).intValue();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> hashMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : mBackingMap.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof ReadableMap) {
        value = ((ReadableMap) value).toHashMap();
      } else if (value instanceof ReadableArray) {
        value = ((ReadableArray) value).toArrayList();
      }
      hashMap.put(entry.getKey(), value);
    }
    return hashMap;
  }

  @Override
  public void putNull(String key) {
    mBackingMap.put(key, null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    mBackingMap.put(key, value);
  }

  @Override
  public String toString() {
    // React Native's JavaOnlyMap gives the backing map's own toString here, while this stub gives
    // the JSON text that JsOutput builds, with nested maps and arrays written out as JSON.
    return JsOutput.toJson(this);
  }
}
