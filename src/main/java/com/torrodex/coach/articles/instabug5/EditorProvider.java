/*
 * Supplies a SharedPreferences.Editor as a zero-argument function: each invoke asks
 * PreferenceHolder for the holder's preferences and opens a fresh editor on them.
 */
package com.torrodex.coach.articles.instabug5;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditorProvider extends Lambda implements Function0 {
    final PreferenceHolder holder;

    EditorProvider(PreferenceHolder preferenceHolder) {
        super(0);
        this.holder = preferenceHolder;
    }

    @Override
    public final SharedPreferences.Editor invoke() {
        return PreferenceHolder.getPreferences(this.holder).edit();
    }
}
