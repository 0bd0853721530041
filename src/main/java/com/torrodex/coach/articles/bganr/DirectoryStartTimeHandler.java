/*
 * For each pair it receives, calls BackgroundAnrMigrator.runValidation with the captured migrator
 * and context, the pair, and the long currently held in the captured LongRef.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Pair;

final class DirectoryStartTimeHandler extends Lambda implements Function1 {
    final Context $context;
    final LongRef $startTimeHolder;
    final BackgroundAnrMigrator this$0;

    DirectoryStartTimeHandler(BackgroundAnrMigrator backgroundAnrMigrator, Context context, LongRef longRef) {
        super(1);
        this.this$0 = backgroundAnrMigrator;
        this.$context = context;
        this.$startTimeHolder = longRef;
    }

    @Override
    public Object invoke(Object pair) {
        handleDirAndStartTime((Pair) pair);
        return Unit.INSTANCE;
    }

    public final void handleDirAndStartTime(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "dirAndStartTime");
        // The holder is read at each call, not at construction, so a value written into it after
        // this object was made is the one passed on.
        BackgroundAnrMigrator.runValidation(this.this$0, this.$context, pair, this.$startTimeHolder.a);
    }
}
