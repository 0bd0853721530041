/*
 * Counting callback: every call adds one to a shared IntRef and ignores the pair it gets.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Pair;

final class FrameCounter extends Lambda implements Function1 {
    final IntRef $counter;

    FrameCounter(IntRef intRef) {
        super(1);
        this.$counter = intRef;
    }

    @Override
    public Object invoke(Object pair) {
        incrementCounter((Pair) pair);
        return Unit.INSTANCE;
    }

    public final void incrementCounter(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        IntRef intRef = this.$counter;
        // In buildStackTrace this counter is also read by WithinLimitFilter, and afterwards it is
        // used to compute the dropped-frame count.
        intRef.a++;
    }
}
