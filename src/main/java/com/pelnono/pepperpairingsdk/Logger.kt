/*
 * Routes SDK log messages either to Logcat or to one adapter function supplied by the app, through
 * a single background handler thread. Each public level method funnels into log. log starts the
 * thread lazily on first use and posts each message to it, so output is asynchronous but keeps
 * posting order. setAdapter swaps the adapter and its threshold without restarting the thread.
 */
package com.pelnono.pepperpairingsdk

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

class Logger {
    companion object {
        // Indexed by level: 0 = verbose .. 4 = error
        private const val LEVEL_CHARS = "VDIWE"
        private const val LOG_TAG_PREFIX = "PepperPairing"
        private const val MIN_LOG_LEVEL = 0

        /**
         * When an adapter is set, messages at or above this level go to it, and lower ones fall
         * back to Logcat.
         */
        private var logAdapterLevel = MIN_LOG_LEVEL
        private var logAdapterHandler: ((message: String) -> Unit)? = null
        private var adapterHandlerThread: HandlerThread? = null
        private var adapterHandler: Handler? = null

        @Synchronized
        private fun log(level: Int, tag: String, message: String) {
            if (adapterHandler == null) {
                adapterHandlerThread = HandlerThread("AdapterHandlerThread")
                adapterHandlerThread?.start()
                adapterHandler = Handler(adapterHandlerThread!!.looper)
            }
            adapterHandler?.post {
                if (level < MIN_LOG_LEVEL) return@post

                val prefixedTag = "${LOG_TAG_PREFIX}/$tag"
                // Public callers pass only levels 0 to 4, which index LEVEL_CHARS directly; the
                // tag "PairingManager" at level 4 becomes "<E/PepperPairing/PairingManager>".
                val levelChar = LEVEL_CHARS[level]
                val finalTag = "<${levelChar}/${prefixedTag}>"
                // This is read when the posted block runs, so the adapter in place at that moment
                // is used, not the one set at posting time.
                val logAdapter = logAdapterHandler
                if (logAdapter != null && level >= logAdapterLevel) {
                    logAdapter("$finalTag $message")
                } else {
                    when (level) {
                        0 -> Log.v(finalTag, message)
                        1 -> Log.d(finalTag, message)
                        2 -> Log.i(finalTag, message)
                        3 -> Log.w(finalTag, message)
                        4 -> Log.e(finalTag, message)
                        else -> Log.d(finalTag, message)
                    }
                }
            }
        }

        @Synchronized
        fun v(tag: String, message: String) {
            log(0, tag, message)
        }

        @Synchronized
        fun d(tag: String, message: String) {
            log(1, tag, message)
        }

        @Synchronized
        fun i(tag: String, message: String) {
            log(2, tag, message)
        }

        @Synchronized
        fun w(tag: String, message: String) {
            log(3, tag, message)
        }

        @Synchronized
        fun e(tag: String, message: String) {
            log(4, tag, message)
        }

        @Synchronized
        fun e(tag: String, message: String, e: Exception) {
            log(4, tag,"$message: ${e.message}")
        }

        @Suppress("unused")
        fun setAdapter(level: Int, handler: (message: String) -> Unit) {
            logAdapterLevel = level
            logAdapterHandler = handler
        }
    }
}
