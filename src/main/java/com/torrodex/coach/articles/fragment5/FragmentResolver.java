/*
 * Supplies a WarmUpViewModel to Dagger by asking a fragment provider for a fragment on each get
 * call. The fragment is turned into the model through the static fromFragment, which can also be
 * called without an instance. A null result fails with an exception instead of being returned.
 */
package com.torrodex.coach.articles.fragment5;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.fragments3.WarmUpViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentResolver implements Factory<WarmUpViewModel> {

    private final Provider<Fragment> fragmentProvider;

    public FragmentResolver(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public WarmUpViewModel get() {
        // A fresh provider lookup happens on every call; nothing is cached.
        return fromFragment(fragmentProvider.get());
    }

    /**
     * Passes the fragment through ArticleFragments.fragmentOf, then hands the result to Preconditions.checkNotNullFromProvides.
     */
    public static WarmUpViewModel fromFragment(final Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.fragmentOf(fragment));
    }
}
