package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.segments.Provider;
import com.torrodex.coach.articles.segments.ProviderUtils;

public final class ManualSessionFlowDepsProviderFactory implements Provider<ManualSessionFlowDepsProvider> {

    public ManualSessionFlowDepsProviderFactory() {
    }

    public static ManualSessionFlowDepsProvider provide(Fragment fragment) {
        // Looks up the deps provider from the parent fragment; a null result is not passed on as a
        // value.
        return ProviderUtils.checkNotNull(ManualSessionFlowFactory.INSTANCE.getFlowDepsProviderFromParent(fragment));
    }
}
