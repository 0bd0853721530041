/*
 * Singleton predicate that is true exactly when the pair's b() value is null, which is the slot
 * StartTimeAssigner reads as a start time.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

final class NoStartTimeFilter extends Lambda implements Function1 {
    public static final NoStartTimeFilter INSTANCE = new NoStartTimeFilter();

    NoStartTimeFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object pair) {
        return hasNoStartTime((Pair) pair);
    }

    public final Boolean hasNoStartTime(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$startTime");
        // E.g. a pair (dir, null) gives true, and (dir, 1000L) gives false.
        return Boolean.valueOf(pair.b() == null);
    }
}
