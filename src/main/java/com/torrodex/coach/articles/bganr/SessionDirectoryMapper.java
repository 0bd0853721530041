/*
 * Turns each pair into an AnrReport: it takes the pair's a() value as a session directory and
 * passes it, with the captured context, to BackgroundAnrMigrator.createIncidentFrom.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.incident.AnrReport;
import kotlin.Pair;

import java.io.File;

final class SessionDirectoryMapper extends Lambda implements Function1 {
    final Context $context;
    final BackgroundAnrMigrator this$0;

    SessionDirectoryMapper(BackgroundAnrMigrator backgroundAnrMigrator, Context context) {
        super(1);
        this.this$0 = backgroundAnrMigrator;
        this.$context = context;
    }

    @Override
    public Object invoke(Object pair) {
        return mapToDetector((Pair) pair);
    }

    public final AnrReport mapToDetector(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$dir$_u24__u24");
        // Only a() is used; a value that is not a File fails the cast with ClassCastException.
        File file = (File) pair.a();
        return BackgroundAnrMigrator.createIncidentFrom(this.this$0, this.$context, file);
    }
}
