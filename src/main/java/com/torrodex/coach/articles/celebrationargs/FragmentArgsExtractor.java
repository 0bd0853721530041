/*
 * Dagger factory for a CelebrationViewModel: get() takes a Fragment from the provider, and
 * extractArgs reads that fragment's state through FragmentTagAccessor.
 */
package com.torrodex.coach.articles.celebrationargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.celebration.CelebrationViewModel;
import dagger.internal.Preconditions;

public final class FragmentArgsExtractor implements dagger.internal.Factory<CelebrationViewModel> {
    private final javax.inject.Provider<Fragment> fragmentProvider;

    public FragmentArgsExtractor(javax.inject.Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CelebrationViewModel get() {
        return extractArgs(fragmentProvider.get());
    }

    public static CelebrationViewModel extractArgs(Fragment fragment) {
        // checkNotNullFromProvides throws when the accessor yields null, so injection fails
        // instead of supplying a null model.
        return Preconditions.checkNotNullFromProvides(FragmentTagAccessor.INSTANCE.getFragmentState(fragment));
    }
}
