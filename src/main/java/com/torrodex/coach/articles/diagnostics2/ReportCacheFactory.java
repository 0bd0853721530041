package com.torrodex.coach.articles.diagnostics2;

import com.torrodex.coach.articles.functions.a;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.fatalhangs.DefaultReporter;

/**
 * Initializer for CoreDependencies' crash handler; every invoke builds a fresh DefaultReporter.
 */
final class ReportCacheFactory extends x implements a {

    public static final ReportCacheFactory INSTANCE = new ReportCacheFactory();

    ReportCacheFactory() {
        super(0);
    }

    @Override
    public final DefaultReporter invoke() {
        return new DefaultReporter();
    }
}
