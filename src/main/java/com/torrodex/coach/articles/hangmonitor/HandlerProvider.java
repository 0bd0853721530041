/*
 * Zero-argument lambda that builds a new Handler on every invoke for the Looper captured at
 * construction, so that handler's messages run on that looper's thread.
 */
package com.torrodex.coach.articles.hangmonitor;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Lambda;

final class HandlerProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    final Looper $looper;

    HandlerProvider(Looper looper) {
        super(0);
        this.$looper = looper;
    }

    @Override
    public final Handler invoke() {
        return new Handler(this.$looper);
    }
}
