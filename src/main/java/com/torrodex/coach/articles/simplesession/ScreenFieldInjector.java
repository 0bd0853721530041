/*
 * Dagger members injector for SimpleSessionFragment: injectMembers fetches a
 * SimpleSessionPresenter from the provider and passes it to injectField, which assigns it to the
 * fragment.
 */
package com.torrodex.coach.articles.simplesession;

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment;
import javax.inject.Provider;

public final class ScreenFieldInjector implements dagger.MembersInjector<SimpleSessionFragment> {

    private final Provider<SimpleSessionPresenter> simpleSessionPresenterProvider;

    public ScreenFieldInjector(Provider<SimpleSessionPresenter> simpleSessionPresenterProvider) {
        this.simpleSessionPresenterProvider = simpleSessionPresenterProvider;
    }

    @Override
    public void injectMembers(SimpleSessionFragment instance) {
        injectField(instance, simpleSessionPresenterProvider.get());
    }

    /**
     * Assigns the field across packages, so simpleSessionPresenter must be a public field of the
     * fragment.
     */
    public static void injectField(SimpleSessionFragment fragment, SimpleSessionPresenter simpleSessionPresenter) {
        fragment.simpleSessionPresenter = simpleSessionPresenter;
    }
}
