/*
 * Static facade that forwards trace lines, timing spans and errors to separate reporting objects.
 * Every error variant takes a diagnostics level string, and reportError and reportErrorWithTag
 * pass a level of 0.
 */
package com.torrodex.coach.articles.instabug3;

public class InstabugLog {

    public static void logTrace(String message, int level) {
        // Captures the calling thread's stack at the moment of the call and sends it with the
        // message.
        com.torrodex.coach.articles.pt0.a.i().h(message, level, Thread.currentThread().getStackTrace());
    }

    public static void logTiming(String name, long startTime, long endTime) {
        com.torrodex.coach.articles.vs0.a.d().f(name, startTime, endTime);
    }

    public static void reportError(Throwable throwable, String diagnosticsLevel) {
        com.torrodex.coach.articles.ft0.e.g(throwable, diagnosticsLevel, 0);
    }

    public static void reportErrorWithTag(Throwable throwable, String diagnosticsLevel, String tag) {
        com.torrodex.coach.articles.ft0.e.h(throwable, diagnosticsLevel, 0, tag);
    }

    public static void reportErrorWithLevel(Throwable throwable, String diagnosticsLevel, int level) {
        com.torrodex.coach.articles.ft0.e.g(throwable, diagnosticsLevel, level);
    }

}
