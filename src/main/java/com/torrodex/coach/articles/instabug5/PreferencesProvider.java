/*
 * Zero-argument function that, on each invoke, opens the "instabug_minimal" shared preferences in
 * mode 0 (private) from the context that PreferenceHolder reads off the holder.
 */
package com.torrodex.coach.articles.instabug5;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferencesProvider extends Lambda implements Function0 {
    final PreferenceHolder holder;

    PreferencesProvider(PreferenceHolder preferenceHolder) {
        super(0);
        this.holder = preferenceHolder;
    }

    @Override
    public final SharedPreferences invoke() {
        return PreferenceHolder.getContext(this.holder).getSharedPreferences("instabug_minimal", 0);
    }
}
