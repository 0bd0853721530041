package com.torrodex.coach.articles.onboardingflow;

import dagger.MembersInjector;
import com.torrodex.coach.presentation.authorization.AuthActivity;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
    /**
     * Writes the presenter straight into the public field, with no null check.
     */
    public static void injectBasePresenter(AuthActivity instance, OnboardingPresenter basePresenter
   ) {
        instance.basePresenter = basePresenter;
    }
}
