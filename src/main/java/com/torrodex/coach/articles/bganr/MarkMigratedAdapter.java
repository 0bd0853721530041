package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.s;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.core2.t;

/**
 * Binds markAsMigratedIfNoStartTime to the migrator given at construction, so it can be passed
 * where a one-argument callable is expected.
 */
final class MarkMigratedAdapter extends s implements l {
    MarkMigratedAdapter(Object backgroundAnrMigrator) {
        super(1, backgroundAnrMigrator, BackgroundAnrMigrator.class, "markAsMigratedIfNoStartTime", "markAsMigratedIfNoStartTime(Lkotlin/Pair;)V", 0);
    }

    @Override
    public Object invoke(Object pair) {
        markAsMigrated((t) pair);
        return l0.a;
    }

    public final void markAsMigrated(t pair) {
        v.h(pair, "p0");
        BackgroundAnrMigrator.markAsMigratedIfNoStartTime((BackgroundAnrMigrator) this.receiver, pair);
    }
}
