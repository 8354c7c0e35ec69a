package com.pelnono.reactnativepeppersdk

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts JSON into the maps and arrays React Native hands to JS: nested objects and arrays
 * become nested maps and arrays, JSON null becomes null, other values keep their type.
 */
object PepperSdkUtils {
  @Throws(JSONException::class)
  fun convertJsonToMap(jsonObject: JSONObject): WritableMap {
    val map = Arguments.createMap()
    for (key in jsonObject.keys()) {
      when (val value = jsonObject.get(key)) {
        is JSONObject -> map.putMap(key, convertJsonToMap(value))
        is JSONArray -> map.putArray(key, convertJsonToArray(value))
        is Boolean -> map.putBoolean(key, value)
        is Int -> map.putInt(key, value)
        is Number -> map.putDouble(key, value.toDouble())
        is String -> map.putString(key, value)
        else -> if (value == JSONObject.NULL) map.putNull(key) else map.putString(key, value.toString())
      }
    }
    return map
  }

  @Throws(JSONException::class)
  private fun convertJsonToArray(jsonArray: JSONArray): WritableArray {
    val array = Arguments.createArray()
    for (i in 0 until jsonArray.length()) {
      when (val value = jsonArray.get(i)) {
        is JSONObject -> array.pushMap(convertJsonToMap(value))
        is JSONArray -> array.pushArray(convertJsonToArray(value))
        is Boolean -> array.pushBoolean(value)
        is Int -> array.pushInt(value)
        is Number -> array.pushDouble(value.toDouble())
        is String -> array.pushString(value)
        else -> if (value == JSONObject.NULL) array.pushNull() else array.pushString(value.toString())
      }
    }
    return array
  }
}
