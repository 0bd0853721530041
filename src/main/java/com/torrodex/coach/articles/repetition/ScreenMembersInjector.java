/*
 * Fills a PersonalizedRepetitionFragment's presenter field with a RepetitionPresenter, fetching
 * one from the provider on every injectMembers call.
 */
package com.torrodex.coach.articles.repetition;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScreenMembersInjector implements MembersInjector<PersonalizedRepetitionFragment> {
    private final Provider<RepetitionPresenter> presenterProvider;

    public ScreenMembersInjector(Provider<RepetitionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PersonalizedRepetitionFragment instance) {
        injectDependency(instance, presenterProvider.get());
    }

    /**
     * Static helper that only assigns the field, letting callers supply a presenter without going
     * through a provider.
     */
    public static void injectDependency(PersonalizedRepetitionFragment instance, RepetitionPresenter presenter) {
        instance.presenter = presenter;
    }
}
