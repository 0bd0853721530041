/*
 * Member injector that sets the activity's presenter field from a provider.
 */
package com.torrodex.coach.articles.onboardingflow;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.presentation.authorization.AuthActivity;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
    private final Provider<OnboardingPresenter> basePresenterProvider;

    public AuthActivityMembersInjector(Provider<OnboardingPresenter> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    @Override
    public void injectMembers(AuthActivity instance) {
        // The provider is asked each time members are injected. Whether that gives the same
        // presenter every time depends on how the provider is scoped.
        injectBasePresenter(instance, basePresenterProvider.get());
    }
    public static void injectBasePresenter(AuthActivity instance, OnboardingPresenter basePresenter
   ) {
        instance.basePresenter = basePresenter;
    }
}
