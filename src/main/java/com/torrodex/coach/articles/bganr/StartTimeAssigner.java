package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.p0;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.core2.t;

final class StartTimeAssigner extends x implements l {
    final p0 $startTimeHolder;

    StartTimeAssigner(p0 longRef) {
        super(1);
        this.$startTimeHolder = longRef;
    }

    @Override
    public Object invoke(Object pair) {
        assignStartTime((t) pair);
        return l0.a;
    }

    /**
     * Copies the start time into the shared holder. A null start time throws
     * IllegalArgumentException, so only pairs that already have one may reach here.
     */
    public final void assignStartTime(t pair) {
        v.h(pair, "$dstr$_u24__u24$startTime");
        Long startTime = (Long) pair.b();
        p0 longRef = this.$startTimeHolder;
        if (startTime == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        longRef.a = startTime.longValue();
    }
}
