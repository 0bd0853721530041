package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.segments.Provider;
import com.torrodex.coach.articles.segments.ProviderUtils;
import com.torrodex.coach.articles.manualsession2.SessionSaveHandler;

public final class SessionSaveHandlerFactory implements Provider<SessionSaveHandler> {

    public SessionSaveHandlerFactory() {
    }

    public static SessionSaveHandler provide(Fragment fragment) {
        // The SessionSaveHandler handed out here comes from the router lookup, not from a
        // dedicated save component.
        return ProviderUtils.checkNotNull(ManualSessionFlowFactory.INSTANCE.getRouterFromParent(fragment));
    }
}
