/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Where JavaScript would receive outcomes: each is printed as one line and kept for tests. */
public final class JsOutput {
  private static final List<String> LINES = Collections.synchronizedList(new ArrayList<>());

  private JsOutput() {}

  public static void print(String line) {
    LINES.add(line);
    System.out.println(line);
  }

  /** The lines printed so far; tests clear it between cases. */
  public static List<String> lines() {
    return LINES;
  }

  public static Object toJsonValue(Object value) {
    if (value instanceof ReadableMap) {
      return toJsonValue(((ReadableMap) value).toHashMap());
    }
    if (value instanceof ReadableArray) {
      return toJsonValue(((ReadableArray) value).toArrayList());
    }
    if (value instanceof Map) {
      JSONObject json = new JSONObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        try {
          json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
        } catch (Exception e) {
          throw new IllegalArgumentException(e);
        }
      }
      return json;
    }
    if (value instanceof List) {
      JSONArray json = new JSONArray();
      for (Object item : (List<?>) value) {
        json.put(toJsonValue(item));
      }
      return json;
    }
    if (value instanceof Throwable) {
      return String.valueOf(((Throwable) value).getMessage());
    }
    return value == null ? JSONObject.NULL : value;
  }

  public static String toJson(Object value) {
    Object json = toJsonValue(value);
    return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
  }
}
