package com.torrodex.coach.articles.fragment13;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<WelcomeFragment> {
    /**
     * Writes the field directly, so it must stay visible to this package.
     */
    public static void injectHandler(WelcomeFragment instance, OnboardingPresenter handler) {
        instance.welcomePresenter = handler;
    }
}
