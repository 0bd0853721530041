/*
 * Zero-argument function that, on each invoke, opens an editor on the owner store's preferences
 * through CrashPrefsStore.getPrefs; the caller must commit or apply the edits.
 */
package com.torrodex.coach.articles.crashstate;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashPrefsEditorSupplier extends Lambda implements Function0 {
    final CrashPrefsStore owner;

    CrashPrefsEditorSupplier(CrashPrefsStore obj) {
        super(0);
        this.owner = obj;
    }

    @Override // com.torrodex.coach.articles.functions.Function0
    public final SharedPreferences.Editor invoke() {
        return CrashPrefsStore.getPrefs(this.owner).edit();
    }
}
