/*
 * Zero-argument function that, on each invoke, gets the owner store's context through
 * CrashPrefsStore.getContext and opens its named SharedPreferences file in mode 0, the private
 * mode.
 */
package com.torrodex.coach.articles.crashstate;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashPrefsSupplier extends Lambda implements Function0 {
    final CrashPrefsStore owner;

    CrashPrefsSupplier(CrashPrefsStore obj) {
        super(0);
        this.owner = obj;
    }

    @Override // com.torrodex.coach.articles.functions.Function0
    public final SharedPreferences invoke() {
        return CrashPrefsStore.getContext(this.owner).getSharedPreferences("instabug_crash_minimal", 0);
    }
}
