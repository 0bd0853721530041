/*
 * Sets the presenter of a BlindProgressFragment. injectMembers asks the provider for a presenter
 * on each call and passes it to the static injectPresenter, which can also be called with a
 * presenter already in hand.
 */
package com.torrodex.coach.articles.blindprogress;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<BlindProgressFragment> {

    private final Provider<OnboardingPresenter> presenterProvider;

    public PresenterMembersInjector(final Provider<OnboardingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final BlindProgressFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(final BlindProgressFragment instance, final OnboardingPresenter presenter) {
        // Writes the fragment's presenter field directly, replacing any value already there.
        instance.presenter = presenter;
    }
}
