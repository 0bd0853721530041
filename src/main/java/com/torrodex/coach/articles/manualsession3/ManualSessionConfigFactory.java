/*
 * provide gets the ManualSessionConfig for a fragment from the shared ManualSessionFlowFactory
 * through getPresenterFromParent. checkNotNull turns a null result into a NullPointerException.
 */
package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig;

public final class ManualSessionConfigFactory implements Provider<ManualSessionConfig> {

    public ManualSessionConfigFactory() {
    }

    public static ManualSessionConfig provide(Fragment fragment) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getPresenterFromParent(fragment));
    }
}
