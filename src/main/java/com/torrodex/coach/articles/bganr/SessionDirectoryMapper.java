package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.incident.AnrReport;
import com.torrodex.coach.articles.core2.t;

import java.io.File;

final class SessionDirectoryMapper extends x implements l {
    final Context $context;
    final BackgroundAnrMigrator this$0;

    SessionDirectoryMapper(BackgroundAnrMigrator backgroundAnrMigrator, Context context) {
        super(1);
        this.this$0 = backgroundAnrMigrator;
        this.$context = context;
    }

    @Override
    public Object invoke(Object pair) {
        return mapToDetector((t) pair);
    }

    /**
     * Uses only the directory in pair.a() and ignores the rest of the pair. Building the incident
     * is left to createIncidentFrom with the captured context.
     */
    public final AnrReport mapToDetector(t pair) {
        v.h(pair, "$dstr$dir$_u24__u24");
        File file = (File) pair.a();
        return BackgroundAnrMigrator.createIncidentFrom(this.this$0, this.$context, file);
    }
}
