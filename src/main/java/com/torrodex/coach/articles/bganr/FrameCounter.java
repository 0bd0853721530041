package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.o0;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.core2.t;

final class FrameCounter extends x implements l {
    final o0 $counter;

    FrameCounter(o0 intRef) {
        super(1);
        this.$counter = intRef;
    }

    @Override
    public Object invoke(Object pair) {
        incrementCounter((t) pair);
        return l0.a;
    }

    /**
     * Increments the shared counter once per call and ignores the pair. WithinLimitFilter and
     * buildStackTrace read the same counter.
     */
    public final void incrementCounter(t pair) {
        v.h(pair, "it");
        o0 intRef = this.$counter;
        intRef.a++;
    }
}
