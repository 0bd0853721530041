package com.torrodex.coach.articles.hangmonitor;

import com.torrodex.coach.articles.kotlininternal.x;

import java.util.concurrent.atomic.AtomicLong;

final class CounterProvider extends x implements com.torrodex.coach.articles.a51.a {
    public static final CounterProvider INSTANCE = new CounterProvider();

    CounterProvider() {
        super(0);
    }

    @Override
    public final AtomicLong invoke() {
        return new AtomicLong(0);
    }
}
