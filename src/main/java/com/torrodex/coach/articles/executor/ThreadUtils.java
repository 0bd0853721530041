/*
 * Thread helpers that format a stack trace as text and check for the main thread.
 */
package com.torrodex.coach.articles.executor;

import android.os.Looper;

public class ThreadUtils {

    public static String stackTraceToString(StackTraceElement[] stackTraceElements, String header) {
        StringBuilder builder = new StringBuilder();
        // A null header adds no first line. Each frame then becomes a tab-indented "at" line
        // ending in a newline.
        if (header != null) {
            builder.append(header).append("\n");
        }
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            builder.append("\t at ").append(stackTraceElement.toString()).append("\n");
        }
        return builder.toString();
    }

    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
