/*
 * provide gets the deps provider for a fragment through getFlowDepsProviderFromParent on the
 * shared ManualSessionFlowFactory. checkNotNull rejects a null result.
 */
package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ManualSessionFlowDepsProviderFactory implements Provider<ManualSessionFlowDepsProvider> {

    public ManualSessionFlowDepsProviderFactory() {
    }

    public static ManualSessionFlowDepsProvider provide(Fragment fragment) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getFlowDepsProviderFromParent(fragment));
    }
}
