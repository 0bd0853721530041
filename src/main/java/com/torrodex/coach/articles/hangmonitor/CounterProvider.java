/*
 * Zero-argument lambda whose invoke builds a new AtomicLong at zero on every call, so callers
 * never share a counter through INSTANCE.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicLong;

final class CounterProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    public static final CounterProvider INSTANCE = new CounterProvider();

    CounterProvider() {
        super(0);
    }

    @Override
    public final AtomicLong invoke() {
        return new AtomicLong(0);
    }
}
