/*
 * Dagger members injector that sets a WelcomeFragment's welcomePresenter field to an
 * OnboardingPresenter. injectMembers takes a value from the provider on each call and hands it to
 * the static injectHandler, which assigns the field directly.
 */
package com.torrodex.coach.articles.fragment13;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<WelcomeFragment> {
    private final Provider<OnboardingPresenter> handlerProvider;

    public FragmentFieldInjector(Provider<OnboardingPresenter> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public void injectMembers(WelcomeFragment instance) {
        injectHandler(instance, handlerProvider.get());
    }
    public static void injectHandler(WelcomeFragment instance, OnboardingPresenter handler) {
        instance.welcomePresenter = handler;
    }
}
