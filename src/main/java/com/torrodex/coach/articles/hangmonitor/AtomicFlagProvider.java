/*
 * Zero-argument lambda that hands out a new AtomicBoolean starting at false on every invoke; the
 * shared INSTANCE itself holds no state.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicBoolean;

final class AtomicFlagProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    public static final AtomicFlagProvider INSTANCE = new AtomicFlagProvider();

    AtomicFlagProvider() {
        super(0);
    }

    @Override
    public final AtomicBoolean invoke() {
        return new AtomicBoolean(false);
    }
}
