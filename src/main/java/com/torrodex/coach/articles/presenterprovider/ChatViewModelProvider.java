package com.torrodex.coach.articles.presenterprovider;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.identity.OnboardingUserIdentityPresenter;
import com.torrodex.coach.articles.identity.UserIdentityPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ChatViewModelProvider implements Provider<UserIdentityPresenter> {
    /**
     * The presenter comes from FragmentPresenterResolver for this fragment, and the onboarding
     * presenter is passed through to it.
     */
    public static UserIdentityPresenter provideChatViewModel(Fragment fragment, OnboardingUserIdentityPresenter userIdentityPresenter) {
        UserIdentityPresenter instance = FragmentPresenterResolver.INSTANCE.resolvePresenter(fragment, userIdentityPresenter);
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
