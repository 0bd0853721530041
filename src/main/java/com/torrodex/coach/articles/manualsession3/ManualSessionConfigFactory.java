package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.segments.Provider;
import com.torrodex.coach.articles.segments.ProviderUtils;
import com.torrodex.coach.articles.manualsession4.ManualSessionConfig;

/**
 * Hands out the ManualSessionConfig found through the parent of the given fragment.
 */
public final class ManualSessionConfigFactory implements Provider<ManualSessionConfig> {

    public ManualSessionConfigFactory() {
    }

    public static ManualSessionConfig provide(Fragment fragment) {
        // A null lookup result is not passed on as a value; it goes through checkNotNull first.
        return ProviderUtils.checkNotNull(ManualSessionFlowFactory.INSTANCE.getPresenterFromParent(fragment));
    }
}
