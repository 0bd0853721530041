/*
 * Sets a WelcomeFragment's welcomePresenter field. injectMembers takes a value from the stored
 * provider and hands it to the static inject, which only assigns the field.
 */
package com.torrodex.coach.articles.hilt4;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInjector implements MembersInjector<WelcomeFragment> {

    private final Provider<WelcomeBenefitsPresenter> welcomePresenterProvider;

    public FragmentInjector(final Provider<WelcomeBenefitsPresenter> welcomePresenterProvider) {
        this.welcomePresenterProvider = welcomePresenterProvider;
    }

    @Override
    public void injectMembers(final WelcomeFragment instance) {
        // The provider is asked again on every injection, so whether fragments share one presenter
        // depends on that provider.
        inject(instance, welcomePresenterProvider.get());
    }

    public static void inject(final WelcomeFragment instance, final WelcomeBenefitsPresenter welcomePresenter) {
        instance.welcomePresenter = welcomePresenter;
    }

}
