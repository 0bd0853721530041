package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.interactors.SessionReplanInteractor;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import dagger.internal.Factory;

public final class SessionReplanInteractorFactory implements Factory<SessionReplanInteractor> {

    /**
     * The repository and errorReporter go straight to the constructor.
     */
    public static SessionReplanInteractor create(SessionReplanRepository repository, ErrorClassifierApi errorReporter) {
        return new SessionReplanInteractor(repository, errorReporter);
    }
}
