/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react.bridge;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    // React Native returns a WritableNativeMap here, backed by native code; this stub returns a
    // JavaOnlyMap.
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  /** A map from JavaScript as a Bundle: numbers as doubles, maps as Bundles, arrays as lists. */
  public static Bundle toBundle(ReadableMap readableMap) {
    return readableMap == null ? null : toBundle(readableMap.toHashMap());
  }

  private static Bundle toBundle(Map<?, ?> map) {
    Bundle bundle = new Bundle();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      if (value == null || value instanceof String) {
        bundle.putString(key, (String) value);
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else if (value instanceof Number) {
        bundle.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof Map) {
        bundle.putBundle(key, toBundle((Map<?, ?>) value));
      } else {
        bundle.putSerializable(key, toList((List<?>) value));
      }
    }
    return bundle;
  }

  private static ArrayList<Object> toList(List<?> list) {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : list) {
      if (value instanceof Map) {
        result.add(toBundle((Map<?, ?>) value));
      } else if (value instanceof List) {
        result.add(toList((List<?>) value));
      } else {
        result.add(value);
      }
    }
    return result;
  }

  /** A Bundle as a map for JavaScript. */
  public static WritableMap fromBundle(Bundle bundle) {
    WritableMap map = createMap();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value == null) {
        map.putNull(key);
      } else if (value instanceof String) {
        map.putString(key, (String) value);
      } else if (value instanceof Integer) {
        map.putInt(key, (Integer) value);
      } else if (value instanceof Number) {
        map.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
        map.putBoolean(key, (Boolean) value);
      } else if (value instanceof Bundle) {
        map.putMap(key, fromBundle((Bundle) value));
      } else if (value instanceof List) {
        map.putArray(key, fromList((List<?>) value));
      } else {
        // Array values such as a String[] also end here and throw, unlike React Native, which
        // converts them to a JavaScript array.
        throw new IllegalArgumentException("Could not convert " + value.getClass());
      }
    }
    return map;
  }

  private static WritableArray fromList(List<?> list) {
    WritableArray array = createArray();
    for (Object value : list) {
      if (value == null) {
        array.pushNull();
      } else if (value instanceof String) {
        array.pushString((String) value);
      } else if (value instanceof Integer) {
        array.pushInt((Integer) value);
      } else if (value instanceof Number) {
        array.pushDouble(((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
        array.pushBoolean((Boolean) value);
      } else if (value instanceof Bundle) {
        array.pushMap(fromBundle((Bundle) value));
      } else {
        array.pushArray(fromList((List<?>) value));
      }
    }
    return array;
  }
}
