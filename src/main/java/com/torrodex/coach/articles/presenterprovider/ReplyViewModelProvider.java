/*
 * Dagger provider that obtains an IdentityPresenter for the current fragment from
 * FragmentPresenterResolver.resolveNavigator.
 */
package com.torrodex.coach.articles.presenterprovider;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.identity.IdentityPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ReplyViewModelProvider implements Provider<IdentityPresenter> {
    private final Provider<Fragment> fragmentProvider;

    public ReplyViewModelProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public IdentityPresenter get() {
        // The fragment is fetched from its provider again on every get call.
        return provideReplyViewModel(fragmentProvider.get());
    }

    public static IdentityPresenter provideReplyViewModel(Fragment fragment) {
        IdentityPresenter instance = FragmentPresenterResolver.INSTANCE.resolveNavigator(fragment);
        // A null from the resolver throws here instead of being returned to the caller.
        return Preconditions.checkNotNullFromProvides(instance);
    }
}
