/*
 * Writes messages to android.util.Log under one fixed tag, letting each call through only if its
 * level passes a check. The one-argument methods forward to their two-argument forms with a null
 * throwable, and getInstance hands out one shared instance.
 */
package com.torrodex.coach.articles.nativecrash;

import android.util.Log;

public class CrashlyticsLogger {

    static final CrashlyticsLogger sharedInstance = new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;
    /**
     * Threshold set to Log.INFO by the constructor.
     */
    private int minLevel;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        this.minLevel = Log.INFO;
    }

    private boolean isLoggable(int logLevel) {
        // Levels at or above minLevel always pass, and lower ones pass only if the platform's
        // per-tag setting allows them. With minLevel at INFO (4), a DEBUG (3) call is written only
        // when Log.isLoggable(tag, DEBUG) returns true.
        return minLevel <= logLevel || Log.isLoggable(tag, logLevel);
    }

    /**
     * Returns the shared Crashlytics logger.
     *
     * @return the shared {@link CrashlyticsLogger}
     */
    public static CrashlyticsLogger getInstance() {
        return sharedInstance;
    }

    public void debug(String message) {
        this.debug(message, null);
    }

    public void debug(String message, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message, throwable);
        }
    }

    public void error(String message) {
        this.error(message, null);
    }

    public void error(String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public void info(String message) {
        this.info(message, null);
    }

    public void info(String message, Throwable throwable) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, message, throwable);
        }
    }

    public void verbose(String message) {
        this.verbose(message, null);
    }

    public void verbose(String message, Throwable throwable) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, message, throwable);
        }
    }

    public void warn(String message) {
        this.warn(message, null);
    }

    public void warn(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}
