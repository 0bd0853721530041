/*
 * A Dagger factory that supplies a RecommendationsViewModel. get takes a Fragment from the
 * injected provider and passes it to the static provide, which asks FragmentModule's singleton to
 * build the model.
 */
package com.torrodex.coach.articles.fragment4;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.injectedfragments.RecommendationsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentProvider implements Factory<RecommendationsViewModel> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public RecommendationsViewModel get() {
        // The fragment provider is queried on every call, and this class caches nothing.
        return provide(fragmentProvider.get());
    }
 
    /**
     * Builds the value from FragmentModule's singleton for the given fragment and then passes it
     * through Preconditions.checkNotNullFromProvides.
     */
    public static RecommendationsViewModel provide(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(FragmentModule.INSTANCE.provideRecommendations(fragment));
    }
}
