/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** An array that lives in Java alone; numbers are kept as doubles, as JavaScript has them. */
public class JavaOnlyArray implements WritableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  public static JavaOnlyArray fromJson(JSONArray json) {
    JavaOnlyArray array = new JavaOnlyArray();
    for (int i = 0; i < json.length(); i++) {
      Object value = json.opt(i);
      if (value instanceof JSONObject) {
        value = JavaOnlyMap.fromJson((JSONObject) value);
      } else if (value instanceof JSONArray) {
        value = fromJson((JSONArray) value);
      } else if (value instanceof Number) {
        value = ((Number) value).doubleValue();
      } else if (value == JSONObject.NULL) {
        value = null;
      }
      array.mBackingList.add(value);
    }
    return array;
  }

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public String getString(int index) {
    return (String) mBackingList.get(index);
  }

  @Override
  public int getInt(int index) {
    return ((Number) mBackingList.get(index)).intValue();
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> arrayList = new ArrayList<>();
    for (Object value : mBackingList) {
      if (value instanceof ReadableMap) {
        value = ((ReadableMap) value).toHashMap();
      } else if (value instanceof ReadableArray) {
        value = ((ReadableArray) value).toArrayList();
      }
      arrayList.add(value);
    }
    return arrayList;
  }

  @Override
  public void pushNull() {
    mBackingList.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mBackingList.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mBackingList.add(value);
  }

  @Override
  public void pushInt(int value) {
    mBackingList.add(value);
  }

  @Override
  public void pushString(String value) {
    mBackingList.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    mBackingList.add(array);
  }

  @Override
  public void pushMap(ReadableMap map) {
    mBackingList.add(map);
  }

  @Override
  public String toString() {
    return JsOutput.toJson(this);
  }
}
