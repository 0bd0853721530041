/*
 * provide turns a ManualSessionRelay into a ManualSessionSource through getManualSessionPublisher
 * on the shared ManualSessionFlowFactory. checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.torrodex.coach.articles.manualsession3;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.manualsession.ManualSessionRelay;
import com.torrodex.coach.articles.manualsession.ManualSessionSource;

public final class ManualSessionSourceFactory implements Provider<ManualSessionSource> {

    public ManualSessionSourceFactory() {
    }

    public static ManualSessionSource provide(ManualSessionRelay manualSessionRelay) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getManualSessionPublisher(manualSessionRelay));
    }
}
