/*
 * Zero-argument lambda that reads the FatalHangsSettings store from CoreDependencies on every
 * invoke instead of caching it, so each call returns whatever CoreDependencies holds at that
 * moment.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.diagnostics2.CoreDependencies;
import com.torrodex.coach.articles.fatalhangs.FatalHangsSettings;

final class HangDetectorProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    public static final HangDetectorProvider INSTANCE = new HangDetectorProvider();

    HangDetectorProvider() {
        super(0);
    }

    @Override
    public final FatalHangsSettings invoke() {
        return CoreDependencies.INSTANCE.getStore();
    }
}
