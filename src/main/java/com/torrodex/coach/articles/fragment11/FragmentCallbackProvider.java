/*
 * Dagger provider for a FragmentCallback built from the current Fragment by
 * ArticleFragments.INSTANCE.provideFragmentCallback. Each get asks the fragment provider again,
 * and Preconditions.checkNotNull turns a null result from the module into an immediate
 * NullPointerException.
 */
package com.torrodex.coach.articles.fragment11;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hiltfragment2.FragmentCallback;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentCallbackProvider implements Provider<FragmentCallback> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentCallbackProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FragmentCallback get() {
        // A new fragment lookup and a new callback on each call; nothing is cached here.
        return provide(fragmentProvider.get());
    }

    public static FragmentCallback provide(Fragment fragment) {
        return Preconditions.checkNotNull(ArticleFragments.INSTANCE.provideFragmentCallback(fragment));
    }
}
