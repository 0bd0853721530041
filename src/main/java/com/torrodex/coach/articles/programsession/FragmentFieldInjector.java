/*
 * Dagger members injector that sets a ProgramSessionFragment's programSessionPresenter field.
 * injectMembers takes a fresh presenter from the provider on each call, and the static inject
 * assigns a presenter the caller already holds.
 */
package com.torrodex.coach.articles.programsession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<ProgramSessionFragment> {
    private final Provider<SessionArticlesPresenter> sessionArticlesPresenterProvider;

    public FragmentFieldInjector(Provider<SessionArticlesPresenter> sessionArticlesPresenterProvider) {
        this.sessionArticlesPresenterProvider = sessionArticlesPresenterProvider;
    }

    @Override
    public void injectMembers(ProgramSessionFragment instance) {
        inject(instance, sessionArticlesPresenterProvider.get());
    }
    public static void inject(ProgramSessionFragment instance, SessionArticlesPresenter sessionArticlesPresenter) {
        // Plain field assignment from this package, so the field cannot be private.
        instance.programSessionPresenter = sessionArticlesPresenter;
    }
}
