/*
 * Zero-argument function that builds a new FatalHangsSettingsImpl; CoreDependencies wraps its
 * single instance in a lazy holder, so it runs once there.
 */
package com.torrodex.coach.articles.diagnostics2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.fatalhangs.FatalHangsSettingsImpl;

final class DiagnosticsStoreFactory extends Lambda implements Function0 {

    public static final DiagnosticsStoreFactory INSTANCE = new DiagnosticsStoreFactory();

     DiagnosticsStoreFactory() {
        super(0);
    }

    @Override
    public final FatalHangsSettingsImpl invoke() {
        return new FatalHangsSettingsImpl();
    }
}
