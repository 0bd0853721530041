package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.o0;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.t;

final class WithinLimitFilter extends x implements l {
    final o0 $counter;
    final int $maxIndex;

    WithinLimitFilter(o0 intRef, int maxIndex) {
        super(1);
        this.$counter = intRef;
        this.$maxIndex = maxIndex;
    }

    @Override
    public Object invoke(Object pair) {
        return withinLimit((t) pair);
    }

    /**
     * True while the shared counter is at most maxIndex. The bound is inclusive, so with maxIndex
     * 3, counts 0 to 3 pass.
     */
    public final Boolean withinLimit(t pair) {
        v.h(pair, "it");
        return Boolean.valueOf(this.$counter.a <= this.$maxIndex);
    }
}
