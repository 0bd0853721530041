/*
 * Dagger-style static factory: provide hands the presenter to the shared ManualSessionFlowFactory
 * instance to get the ManualSessionActions. checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.torrodex.coach.articles.manualsession3;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.manualsession.ManualSessionActions;
import com.torrodex.coach.articles.manualsession.ManualSessionPresenter;

public final class ManualSessionActionsFactory implements Provider<ManualSessionActions> {

    public ManualSessionActionsFactory() {
    }

    public static ManualSessionActions provide(ManualSessionPresenter manualSessionPresenter) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getManualSessionKeeper(manualSessionPresenter));
    }
}
