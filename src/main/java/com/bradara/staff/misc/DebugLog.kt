/*
 * Logcat wrapper that writes only while isEnabled is set, using a fixed default tag unless a tag
 * is passed. Every public overload funnels into _log. _log drops null messages and prefixes the
 * text with a class, method and line number read from the current stack trace. printStackTrace
 * honours the same switch.
 */
package com.bradara.staff.misc

import android.util.Log

import java.util.Locale

@Suppress("unused")
object DebugLog {

    private val DEFAULT_TAG = "TAPPTIC_LIB"
    private val MESSAGE_FORMAT = "%s.%s():%d | %s"

    /**
     * Off by default, so nothing is logged until a caller sets it to true.
     */
    var isEnabled = false

    private fun _log(logLevel: Int, tag: String?, message: String?) {
        if (isEnabled) {
            message?.let {
                Log.println(logLevel, tag, getMessage(it))
            }
        }
    }

    /**
     * Log a message
     *
     * @param priority Log priority
     * @param message  message to be logged.
     */
    fun log(priority: Int, message: String) {
        _log(priority, DEFAULT_TAG, message)
    }

    /**
     * Log a message
     *
     * @param priority Log priority
     * @param tag      tag to be used.
     * @param message  message to be logged.
     */
    fun log(priority: Int, tag: String, message: String) {
        _log(priority, tag, message)
    }

    fun d(message: String) {
        _log(Log.DEBUG, DEFAULT_TAG, message)
    }

    fun d(tag: String, message: String) {
        _log(Log.DEBUG, tag, message)
    }

    fun e(message: String) {
        _log(Log.ERROR, DEFAULT_TAG, message)
    }

    fun e(tag: String, message: String) {
        _log(Log.ERROR, tag, message)
    }

    fun i(message: String) {
        _log(Log.INFO, DEFAULT_TAG, message)
    }

    fun i(tag: String, message: String) {
        _log(Log.INFO, tag, message)
    }

    fun v(message: String) {
        _log(Log.VERBOSE, DEFAULT_TAG, message)
    }

    fun v(tag: String, message: String) {
        _log(Log.VERBOSE, tag, message)
    }

    fun w(message: String) {
        _log(Log.WARN, DEFAULT_TAG, message)
    }

    fun w(tag: String, message: String) {
        _log(Log.WARN, tag, message)
    }

    private fun getMessage(message: String): String {
        // Depth 5 relies on the exact chain of calls from a public method through _log to here;
        // adding a call level in between changes which frame is reported.
        val callerClassName = Thread.currentThread().stackTrace[5].className
        // Keeps the simple name: a.b.Foo becomes Foo. A name without dots is kept whole, since
        // lastIndexOf gives -1.
        val className = callerClassName.substring(callerClassName.lastIndexOf(".") + 1)
        val callerMethodName = Thread.currentThread().stackTrace[5].methodName
        val callerLineNumber = Thread.currentThread().stackTrace[5].lineNumber

        // Locale.US keeps the line number in ASCII digits, giving e.g. Foo.bar():42 | hello.
        return String.format(
            Locale.US,
            MESSAGE_FORMAT,
            className,
            callerMethodName,
            callerLineNumber,
            message
        )
    }

    fun printStackTrace(e: Throwable?) {
        if (isEnabled) {
            e?.printStackTrace()
        }
    }
}
