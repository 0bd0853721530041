/*
 * Static entry point that forwards each call unchanged to a single AndroidLogTarget kept in a
 * static field, so callers never need an instance.
 */
package com.torrodex.coach.articles.litelog;

public class LiteLog {
    /**
     * Typed as the raw LogTarget interface, which declares no methods, so every forwarding method
     * must cast it back to AndroidLogTarget to reach its calls.
     */
    private static LogTarget target = new AndroidLogTarget();
    // Verbose messages are discarded.
    public static void verbose(String tag, String message){((AndroidLogTarget)target).getClass();}

    /**
     * The target casts the Loggable to LogLines, so anything else passed here throws.
     */
    public static void logPayload(String tag, Loggable loggable, boolean useFile){((AndroidLogTarget)target).logPayload(tag, loggable, useFile);}

    public static void error(String tag, String message){((AndroidLogTarget)target).error(tag, message);}

    public static void errorWithThrowable(String tag, String message, Throwable throwable){((AndroidLogTarget)target).errorWithThrowable(tag, message, throwable);}

    public static void errorOptional(String tag, String message, boolean useFile){((AndroidLogTarget)target).errorOptional(tag, message, useFile);}

    public static void info(String tag, String message) {((AndroidLogTarget)target).info(tag, message);}

    public static void infoOptional(String tag, String message, boolean useFile) {((AndroidLogTarget)target).infoOptional(tag, message, useFile);}

    public static void warn(String tag, String message) {((AndroidLogTarget)target).warn(tag, message);}
}
