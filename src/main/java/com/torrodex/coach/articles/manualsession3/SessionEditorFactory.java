/*
 * provide gets the SessionEditor from a deps provider through getFlowDependencies on the shared
 * ManualSessionFlowFactory. checkNotNull rejects a null result.
 */
package com.torrodex.coach.articles.manualsession3;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.sessions2.SessionEditor;

public final class SessionEditorFactory implements Provider<SessionEditor> {

    public SessionEditorFactory() {
    }

    public static SessionEditor provide(ManualSessionFlowDepsProvider manualSessionFlowDepsProvider) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getFlowDependencies(manualSessionFlowDepsProvider));
    }
}
