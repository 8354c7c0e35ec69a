/*
 * Converts between Kotlin objects, org.json trees and plain collections. Klaxon serializes
 * objects, and isValidJSON accepts text that parses as either an object or an array. toMap, toList
 * and fromJson call each other to turn nested JSON into maps and lists. JSONArrayToList feeds
 * sortJSONArray, which reorders an array of objects by one string field.
 */
package com.pelnono.pepperpairingsdk

import com.beust.klaxon.Klaxon
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class JSONHelper {
    companion object {
        /**
         * Any serialization failure is logged, and the caller gets "{}" instead of an exception.
         */
        fun toJsonString(data: Any) : String {
            return try {
                Klaxon().toJsonString(data)
            } catch (e: Exception) {
                Logger.e("JSONHelper", "Failed to parse json string: $e")

                "{}"
            }
        }

        fun isValidJSON(jsonString: String): Boolean {
            return try {
                JSONObject(jsonString)
                true
            } catch (e: JSONException) {
                // If JSONObject creation fails, it might be because it's a JSON array
                try {
                    JSONArray(jsonString)
                    true
                } catch (e: JSONException) {
                    false
                }
            }
        }

        @Throws(JSONException::class)
        fun JSONArrayToList(jsonArr: JSONArray): ArrayList<JSONObject> {
            val tempList = ArrayList<JSONObject>()
            for (i in 0 until jsonArr.length()) {
                tempList.add(jsonArr.getJSONObject(i))
            }

            return tempList
        }

        @Throws(JSONException::class)
        fun sortJSONArray(jsonArr: JSONArray, key: String): JSONArray {
            val listToBeSorted: ArrayList<JSONObject> = JSONArrayToList(jsonArr)
            // Values compare as strings, so "10" sorts before "9"; an object that lacks the key
            // makes getString throw.
            val comparator = Comparator<JSONObject> { obj1, obj2 ->
                when {
                    obj1.getString(key) > obj2.getString(key) -> 1
                    obj1.getString(key) == obj2.getString(key) -> 0
                    else -> -1
                }
            }
            // The result is a new array, and the input array keeps its order.
            return JSONArray(listToBeSorted.sortedWith(comparator))
        }

        @Throws(JSONException::class)
        fun toMap(obj: JSONObject): Map<String, Any?> {
            // LinkedHashMap keeps the keys in the order the JSONObject iterator returned them.
            val map: MutableMap<String, Any?> = LinkedHashMap()
            val keysItr = obj.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                val value = fromJson(obj[key])
                map[key] = value
            }
            return map
        }

        @Throws(JSONException::class)
        fun toList(array: JSONArray): List<Any> {
            val list: MutableList<Any> = ArrayList()
            for (i in 0 until array.length()) {
                val value = fromJson(array[i])
                // Null elements are dropped, so [1, null, 2] becomes [1, 2] and the later indices
                // shift down.
                if (value != null) {
                    list.add(value)
                }
            }
            return list
        }

        @Throws(JSONException::class)
        private fun fromJson(json: Any): Any? {
            // Nested objects and arrays become maps and lists at every depth, JSONObject.NULL
            // becomes Kotlin null, and other values pass through unchanged.
            return if (json == JSONObject.NULL) {
                null
            } else if (json is JSONObject) {
                toMap(json)
            } else if (json is JSONArray) {
                toList(json)
            } else {
                json
            }
        }
    }
}
