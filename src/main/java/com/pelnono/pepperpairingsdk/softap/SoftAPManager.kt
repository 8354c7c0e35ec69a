package com.pelnono.pepperpairingsdk.softap

/**
 * Marked internal, so it is visible only within this module.
 */
internal const val KEY_SIZE = 32
