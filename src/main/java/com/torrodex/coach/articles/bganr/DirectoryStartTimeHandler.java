package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.p0;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.core2.t;

final class DirectoryStartTimeHandler extends x implements l {
    final Context $context;
    final p0 $startTimeHolder;
    final BackgroundAnrMigrator this$0;

    /**
     * Keeps the holder itself rather than its value.
     */
    DirectoryStartTimeHandler(BackgroundAnrMigrator backgroundAnrMigrator, Context context, p0 longRef) {
        super(1);
        this.this$0 = backgroundAnrMigrator;
        this.$context = context;
        this.$startTimeHolder = longRef;
    }

    @Override
    public Object invoke(Object pair) {
        handleDirAndStartTime((t) pair);
        return l0.a;
    }

    /**
     * Reads the holder's value at call time, not at construction, so later writes to the shared
     * holder are passed to runValidation.
     */
    public final void handleDirAndStartTime(t pair) {
        v.h(pair, "dirAndStartTime");
        BackgroundAnrMigrator.runValidation(this.this$0, this.$context, pair, this.$startTimeHolder.a);
    }
}
