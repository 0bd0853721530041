package com.torrodex.coach.articles.manualsession3;

import com.torrodex.coach.articles.segments.Provider;
import com.torrodex.coach.articles.segments.ProviderUtils;
import com.torrodex.coach.articles.sessions2.SessionEditor;

public final class SessionEditorFactory implements Provider<SessionEditor> {

    public SessionEditorFactory() {
    }

    public static SessionEditor provide(ManualSessionFlowDepsProvider manualSessionFlowDepsProvider) {
        // The SessionEditor is taken from the given deps provider, so that provider has to be
        // resolved before this.
        return ProviderUtils.checkNotNull(ManualSessionFlowFactory.INSTANCE.getFlowDependencies(manualSessionFlowDepsProvider));
    }
}
