/*
 * Zero-argument function creating a new DefaultReporter on each call; CoreDependencies wraps it in
 * a lazy holder, so the crash handler is built once.
 */
package com.torrodex.coach.articles.diagnostics2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.fatalhangs.DefaultReporter;

final class ReportCacheFactory extends Lambda implements Function0 {

    public static final ReportCacheFactory INSTANCE = new ReportCacheFactory();

    ReportCacheFactory() {
        super(0);
    }

    @Override
    public final DefaultReporter invoke() {
        return new DefaultReporter();
    }
}
