/*
 * Stores the pair's b() value, read as a Long start time, into the captured LongRef.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Pair;

final class StartTimeAssigner extends Lambda implements Function1 {
    final LongRef $startTimeHolder;

    StartTimeAssigner(LongRef longRef) {
        super(1);
        this.$startTimeHolder = longRef;
    }

    @Override
    public Object invoke(Object pair) {
        assignStartTime((Pair) pair);
        return Unit.INSTANCE;
    }

    public final void assignStartTime(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$startTime");
        Long startTime = (Long) pair.b();
        LongRef longRef = this.$startTimeHolder;
        // A null start time throws IllegalArgumentException "Required value was null." and leaves
        // the holder at its previous value, so only pairs that carry a start time may reach this.
        if (startTime == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        longRef.a = startTime.longValue();
    }
}
