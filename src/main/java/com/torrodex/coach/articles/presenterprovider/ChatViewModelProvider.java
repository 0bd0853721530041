/*
 * Dagger provider that builds a UserIdentityPresenter for the current fragment by passing the
 * fragment and an OnboardingUserIdentityPresenter to FragmentPresenterResolver. get resolves both
 * dependencies on every call and delegates to the static method, which rejects a null result.
 */
package com.torrodex.coach.articles.presenterprovider;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.identity.OnboardingUserIdentityPresenter;
import com.torrodex.coach.articles.identity.UserIdentityPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ChatViewModelProvider implements Provider<UserIdentityPresenter> {
    private final Provider<Fragment> fragmentProvider;
    private final Provider<OnboardingUserIdentityPresenter> userIdentityPresenterProvider;

    public ChatViewModelProvider(Provider<Fragment> fragmentProvider,
                                 Provider<OnboardingUserIdentityPresenter> userIdentityPresenterProvider) {
        this.fragmentProvider = fragmentProvider;
        this.userIdentityPresenterProvider = userIdentityPresenterProvider;
    }

    @Override
    public UserIdentityPresenter get() {
        // The fragment provider is queried before the presenter provider, and both are queried on
        // every call; whether the results are shared depends on their scopes.
        return provideChatViewModel(fragmentProvider.get(), userIdentityPresenterProvider.get());
    }

    public static UserIdentityPresenter provideChatViewModel(Fragment fragment, OnboardingUserIdentityPresenter userIdentityPresenter) {
        UserIdentityPresenter instance = FragmentPresenterResolver.INSTANCE.resolvePresenter(fragment, userIdentityPresenter);
        // checkNotNullFromProvides throws if the resolver returned null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
