package com.pelnono.peppermove

/**
 * Private to this file; PepperMoveVideoSession declares its own TAG.
 */
private const val TAG = ""

/**
 * Declared Long through the L suffix.
 */
private const val CALL_RETRY_TIMEOUT = 20000L
