/*
 * provide gets the SessionSaveHandler for a fragment through getRouterFromParent on the shared
 * ManualSessionFlowFactory. checkNotNull turns a null result into a NullPointerException.
 */
package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.manualsession2.SessionSaveHandler;

public final class SessionSaveHandlerFactory implements Provider<SessionSaveHandler> {

    public SessionSaveHandlerFactory() {
    }

    public static SessionSaveHandler provide(Fragment fragment) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getRouterFromParent(fragment));
    }
}
