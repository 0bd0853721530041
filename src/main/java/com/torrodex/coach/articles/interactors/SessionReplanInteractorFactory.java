package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.interactors.SessionReplanInteractor;

import com.torrodex.coach.articles.contract.ErrorReporter;
import dagger.internal.Factory;

public final class SessionReplanInteractorFactory implements Factory<SessionReplanInteractor> {

    /**
     * The repository and errorReporter go straight to the constructor.
     */
    public static SessionReplanInteractor create(SessionReplanRepository repository, ErrorReporter errorReporter) {
        return new SessionReplanInteractor(repository, errorReporter);
    }
}
