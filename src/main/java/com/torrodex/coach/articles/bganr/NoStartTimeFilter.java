package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.t;

final class NoStartTimeFilter extends x implements l {
    public static final NoStartTimeFilter INSTANCE = new NoStartTimeFilter();

    NoStartTimeFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object pair) {
        return hasNoStartTime((t) pair);
    }

    /**
     * True only when pair.b(), the start-time slot, is null. One stateless INSTANCE is shared by
     * every caller.
     */
    public final Boolean hasNoStartTime(t pair) {
        v.h(pair, "$dstr$_u24__u24$startTime");
        return Boolean.valueOf(pair.b() == null);
    }
}
