/*
 * Opens a named preferences file from a Context and wraps it in ExecutorSharedPreferences, so
 * callers get executor-routed access to it.
 */
package com.torrodex.coach.articles.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreferencesFactory {
    private PreferencesFactory() {
    }

    // Used to create the companion instance held by ExecutorSharedPreferences.
    public PreferencesFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final ExecutorSharedPreferences openPreferences(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE; a null result from the context yields null instead of a
        // wrapper.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        if (sharedPreferences == null) {
            return null;
        }
        return new ExecutorSharedPreferences(sharedPreferences);
    }
}
