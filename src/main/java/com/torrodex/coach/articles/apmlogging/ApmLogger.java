/*
 * Writes Android logcat messages under one tag, and lets each message through only if a level read
 * from the PreferenceAccessor allows it: errors need a level of 1 or more, warnings 2 and debug 4.
 * The *All methods and logException also pass the message to Logger2.i, which has no level check.
 * The level is read again on every call, so a change to it takes effect without building a new
 * logger.
 */
package com.torrodex.coach.articles.apmlogging;

import android.util.Log;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;

public class ApmLogger {

    static final String TAG = "IBG-APM";

    private final PreferenceAccessor config;

    public ApmLogger(PreferenceAccessor config) {
        this.config = config;
    }

    public void logDebug(String message) {
        // With a configured level of 3, isLevelEnabled(4) is false, so debug messages are dropped
        // while errors and warnings still pass.
        if (isLevelEnabled(4)) {
            Log.d(TAG, message);
        }
    }

    // A configured level of 0 turns logging off; higher levels let more messages through.
    boolean isLevelEnabled(int level) {
        int logLevel = config.getInt();
        return logLevel != 0
            && level <= logLevel;
    }

    public void logError(String message) {
        if (isLevelEnabled(1)) {
            Log.e(TAG, message);
        }
    }

    public void logException(String message, Throwable err) {
        // The text is the message, a period and a space, then err.toString(), for example "upload
        // failed. java.io.IOException: timeout".
        logError(message + ". " + err.toString());
        logInternal(message + ". " + err.toString());
    }

    public void logDebugAll(String message) {
        logDebug(message);
        logInternal(message);
    }

    public void logErrorAll(String message) {
        logError(message);
        logInternal(message);
    }

    public void logInternal(String message) {
        Logger2.i(TAG, message);
    }

    public void logWarnAll(String message) {
        logWarning(message);
        logInternal(message);
    }

    public void logWarning(String message) {
        if (isLevelEnabled(2)) {
            Log.w(TAG, message);
        }
    }
}
