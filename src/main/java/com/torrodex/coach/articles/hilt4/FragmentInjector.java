package com.torrodex.coach.articles.hilt4;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

import dagger.MembersInjector;

public final class FragmentInjector implements MembersInjector<WelcomeFragment> {

    /**
     * Writes the presenter field directly, so that field cannot be private.
     */
    public static void inject(final WelcomeFragment instance, final WelcomeBenefitsPresenter welcomePresenter) {
        instance.welcomePresenter = welcomePresenter;
    }

}
