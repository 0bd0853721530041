package com.torrodex.coach.articles.hangmonitor;

import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.l0;

final class CounterResetter extends x implements com.torrodex.coach.articles.a51.a {
    final HangState $holder;

    CounterResetter(HangState holder) {
        super(0);
        this.$holder = holder;
    }

    /**
     * Counter is zeroed before the flag is cleared; the two writes are separate, not one atomic
     * step.
     */
    public final void resetCounters() {
        HangState.getCounter(this.$holder).set(0);
        HangState.getFlag(this.$holder).set(false);
    }

    @Override
    public Object invoke() {
        resetCounters();
        return l0.a;
    }
}
