package com.torrodex.coach.articles.diagnostics2;

import com.torrodex.coach.articles.functions.a;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.fatalhangs.FatalHangsSettingsImpl;

/**
 * Initializer for CoreDependencies' store; every invoke builds a fresh FatalHangsSettingsImpl.
 */
final class DiagnosticsStoreFactory extends x implements a {

    public static final DiagnosticsStoreFactory INSTANCE = new DiagnosticsStoreFactory();

     DiagnosticsStoreFactory() {
        super(0);
    }

    @Override
    public final FatalHangsSettingsImpl invoke() {
        return new FatalHangsSettingsImpl();
    }
}
