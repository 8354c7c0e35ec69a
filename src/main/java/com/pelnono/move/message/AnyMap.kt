/*
 * Holds a mutable, nullable map from string keys to values of any type.
 */
package com.pelnono.move.message

class AnyMap {
    var info: Map<String, Any>? = null
}
