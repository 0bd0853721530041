/*
 * Sets a CongratsFragment's presenter field from a Provider. Each injectMembers call asks the
 * provider for a value and passes it to the static injectFields helper.
 */
package com.torrodex.coach.articles.congrats;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<CongratsFragment> {
    private final Provider<CongratsPresenter> congratsPresenterProvider;

    public FragmentMembersInjector(Provider<CongratsPresenter> congratsPresenterProvider) {
        this.congratsPresenterProvider = congratsPresenterProvider;
    }

    @Override
    public void injectMembers(CongratsFragment instance) {
        injectFields(instance, congratsPresenterProvider.get());
    }

    /**
     * Static, so a caller that already holds a presenter can set the field without going through a
     * provider.
     */
    public static void injectFields(CongratsFragment instance, CongratsPresenter programCongratsPresenter) {
        instance.programCongratsPresenter = programCongratsPresenter;
    }
}
