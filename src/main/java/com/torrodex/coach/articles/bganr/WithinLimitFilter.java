/*
 * Predicate that ignores its pair and is true while the shared counter is at most maxIndex;
 * buildStackTrace pairs it with FrameCounter.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

final class WithinLimitFilter extends Lambda implements Function1 {
    final IntRef $counter;
    final int $maxIndex;

    WithinLimitFilter(IntRef intRef, int maxIndex) {
        super(1);
        this.$counter = intRef;
        this.$maxIndex = maxIndex;
    }

    @Override
    public Object invoke(Object pair) {
        return withinLimit((Pair) pair);
    }

    public final Boolean withinLimit(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        // The test is inclusive: with maxIndex 3, counts 1, 2 and 3 pass and 4 fails.
        return Boolean.valueOf(this.$counter.a <= this.$maxIndex);
    }
}
