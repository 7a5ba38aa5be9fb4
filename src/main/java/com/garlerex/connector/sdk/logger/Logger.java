/*
 * Forwards each call to android.util.Log at the matching level under the given tag. Messages pass
 * through String.valueOf, so a null message is logged as the text "null" instead of failing. Forms
 * that take only a throwable use its toString as the message, and exception logs at error level
 * just as error does.
 */
package com.garlerex.connector.sdk.logger;

import android.util.Log;

/**
 * The connector's log, tag first. The five-argument forms are the ones that Kotlin callers with a
 * default throwable compile to: the mask and marker are not used.
 */
public final class Logger {
    /**
     * Single shared instance; every method is static and none reads it.
     */
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void debug(String tag, String message, Throwable throwable, int mask, Object marker) {
        // Mask and marker are dropped; only tag, message and throwable reach the log.
        debug(tag, message, throwable);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message, Throwable throwable) {
        Log.i(tag, String.valueOf(message), throwable);
    }

    public static void info(String tag, String message, Throwable throwable, int mask, Object marker) {
        info(tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void warn(String tag, String message, Throwable throwable, int mask, Object marker) {
        warn(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, Throwable throwable) {
        // For an IOException whose message is "timeout", the logged message is
        // "java.io.IOException: timeout", followed by its stack trace.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void exception(String tag, Throwable throwable) {
        exception(tag, String.valueOf(throwable), throwable);
    }
}
