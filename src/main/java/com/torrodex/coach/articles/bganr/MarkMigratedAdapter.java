/*
 * Bound function reference that forwards each pair to
 * BackgroundAnrMigrator.markAsMigratedIfNoStartTime on the migrator given to the constructor, then
 * returns Unit.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;

final class MarkMigratedAdapter extends FunctionReferenceImpl implements Function1 {
    MarkMigratedAdapter(Object backgroundAnrMigrator) {
        super(1, backgroundAnrMigrator, BackgroundAnrMigrator.class, "markAsMigratedIfNoStartTime", "markAsMigratedIfNoStartTime(Lkotlin/Pair;)V", 0);
    }

    @Override
    public Object invoke(Object pair) {
        markAsMigrated((Pair) pair);
        return Unit.INSTANCE;
    }

    public final void markAsMigrated(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "p0");
        // The constructor takes Object, so a receiver of another type fails only here, with
        // ClassCastException on the first invoke.
        BackgroundAnrMigrator.markAsMigratedIfNoStartTime((BackgroundAnrMigrator) this.receiver, pair);
    }
}
