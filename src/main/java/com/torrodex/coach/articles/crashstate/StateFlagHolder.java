/*
 * Lazily created process-wide flag holder; getInstance and clearInstance are synchronized on the
 * class, and after clearInstance the next getInstance builds a fresh holder whose flag starts
 * false.
 */
package com.torrodex.coach.articles.crashstate;

import android.annotation.SuppressLint;

public class StateFlagHolder {
    private static StateFlagHolder instance;
    private boolean enabled = false;

    public StateFlagHolder() {
    }

    public static synchronized StateFlagHolder getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static void createInstance() {
        instance = new StateFlagHolder();
    }

    @SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
    public static synchronized void clearInstance() {
        instance = null;
    }

    public synchronized boolean isEnabled() {
        return this.enabled;
    }
}
