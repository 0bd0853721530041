package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.ErrorReporter;
import com.torrodex.coach.articles.x11.b;

public final class SessionReplanInteractorFactory implements b<SessionReplanInteractor> {

    /**
     * The repository and errorReporter go straight to the constructor.
     */
    public static SessionReplanInteractor create(SessionReplanRepository repository, ErrorReporter errorReporter) {
        return new SessionReplanInteractor(repository, errorReporter);
    }
}
