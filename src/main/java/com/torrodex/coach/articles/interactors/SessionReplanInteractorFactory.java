/*
 * Dagger factory that builds a SessionReplanInteractor from a repository and an
 * ErrorClassifierApi, both taken from injected providers.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.interactors.SessionReplanInteractor;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionReplanInteractorFactory implements Factory<SessionReplanInteractor> {

    private final Provider<SessionReplanRepository> repositoryProvider;
    private final Provider<ErrorClassifierApi> errorReporterProvider;

    public SessionReplanInteractorFactory(Provider<SessionReplanRepository> repositoryProvider, Provider<ErrorClassifierApi> errorReporterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public SessionReplanInteractor get() {
        // Both providers are queried on every get, so each call builds a new interactor from
        // whatever instances the providers return at that moment.
        return create(repositoryProvider.get(), errorReporterProvider.get());
    }

    /**
     * Static entry point that builds the interactor from ready instances, without going through
     * providers.
     */
    public static SessionReplanInteractor create(SessionReplanRepository repository, ErrorClassifierApi errorReporter) {
        return new SessionReplanInteractor(repository, errorReporter);
    }
}
