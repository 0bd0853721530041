/*
 * Holds a process-wide Context: requireAppContext throws before init has run, while getContext
 * prefers an override context over the application one.
 */
package com.torrodex.coach.articles.context;

import android.content.Context;

public class ContextHolder {

    private static Context appContext;

    private static Context overrideContext;

    public static Context requireAppContext() {
        if (appContext == null) {
            throw new NullPointerException("Context is null , must init first!");
        }
        return appContext;
    }

    /**
     * Returns null rather than throwing when neither context is set.
     */
    public static Context getContext() {
        if (overrideContext != null) {
            return overrideContext;
        }
        return appContext;
    }

    /**
     * Only the first call stores anything, and it keeps the application context, not the one
     * passed in.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
