/*
 * Zero-argument lambda bound to one HangState that, when invoked, sets that state's counter back
 * to zero and its flag to false, then returns Unit for Kotlin callers.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CounterResetter extends Lambda implements com.torrodex.coach.articles.a51.a {
    final HangState $holder;

    CounterResetter(HangState holder) {
        super(0);
        this.$holder = holder;
    }

    public final void resetCounters() {
        HangState.getCounter(this.$holder).set(0);
        HangState.getFlag(this.$holder).set(false);
    }

    @Override
    public Object invoke() {
        resetCounters();
        return Unit.INSTANCE;
    }
}
