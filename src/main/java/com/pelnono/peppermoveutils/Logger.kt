/*
 * Sends log messages through one background HandlerThread, which is created on the first log call.
 * Each message is posted there and then goes either to an installed adapter or to
 * android.util.Log. Levels 0 to 4 stand for verbose, debug, info, warn and error; `LEVEL_CHARS` is
 * indexed by the same number. The adapter fields are read when the posted block runs, not when the
 * message is logged.
 */
package com.pelnono.peppermoveutils

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

@Suppress("unused")
object Logger
{
  private const val MIN_LOG_LEVEL = 0
  private const val LOG_TAG_PREFIX = "PepperMove"
  private const val LEVEL_CHARS = "VDIWE"

  private var logAdapterLevel: Int = 0
  private var logAdapterHandler: LogAdapterHandler? = null

  private var adapterHandler: Handler? = null
  private var adapterHandlerThread : HandlerThread? = null


// Logging

  @Synchronized
  private fun log(level: Int, tag_: String, msg: String) {
    // This runs under the object lock, so concurrent first calls start only one thread.
    if (adapterHandler == null) {
      val handlerThread = HandlerThread("AdapterHandlerThread")
      handlerThread.start()
      adapterHandler = Handler(handlerThread.looper)
      adapterHandlerThread = handlerThread
    }
    // Output is asynchronous, and messages come out in the order they were posted, because the
    // looper queue is first in, first out.
    adapterHandler?.post {
      if (level >= MIN_LOG_LEVEL) {
        // The prefix is joined with no separator; for example, tag "VideoView" becomes
        // "PepperMoveVideoView".
        val tag = LOG_TAG_PREFIX + tag_
        val adapter = logAdapterHandler
        // Only messages at or above the adapter level go to the adapter. For example, with adapter
        // level 2, a debug message (1) goes to Log.d and a warning (3) goes to the adapter.
        if (adapter != null && level >= logAdapterLevel) {
          // For level 3 and tag "PepperMoveVideoView", this produces "<W/PepperMoveVideoView>
          // msg".
          adapter.onLog("<${LEVEL_CHARS[level]}/${tag}> $msg")
        }
        else {
          when {
            (level == 0) -> Log.v(tag, msg)
            (level == 1) -> Log.d(tag, msg)
            (level == 2) -> Log.i(tag, msg)
            (level == 3) -> Log.w(tag, msg)
            (level == 4) -> Log.e(tag, msg)
          }
        }
      }
    }
  }

  @Synchronized @JvmStatic fun v(tag: String, msg: String) { log(0, tag, msg) }
  @Synchronized @JvmStatic fun d(tag: String, msg: String) { log(1, tag, msg) }
  @Synchronized @JvmStatic fun i(tag: String, msg: String) { log(2, tag, msg) }
  @Synchronized @JvmStatic fun w(tag: String, msg: String) { log(3, tag, msg) }
  @Synchronized @JvmStatic fun e(tag: String, msg: String) { log(4, tag, msg) }
  // Only the exception's message is logged, not its stack trace. A null `msg` is printed as "null"
  // by Kotlin string concatenation.
  @Synchronized @JvmStatic fun e(tag: String, msg: String?, exception: Throwable) { log(4, tag, msg + ": " + exception.message) }


// Logger Adapter

  interface LogAdapterHandler {
    fun onLog(logMsg: String?)
  }

  @JvmStatic fun setAdapter(level: Int, handler: LogAdapterHandler?) {
    // The new adapter also applies to messages already queued but not yet run, because the posted
    // block reads these fields late.
    logAdapterLevel = level
    logAdapterHandler = handler
  }
}
