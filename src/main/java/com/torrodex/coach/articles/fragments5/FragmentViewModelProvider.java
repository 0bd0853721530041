/*
 * Dagger provider that, on each get, obtains the fragment from fragmentProvider and asks
 * FragmentPresenters for its MapPresenter; checkNotNull turns a null presenter into a
 * NullPointerException.
 */
package com.torrodex.coach.articles.fragments5;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.fragment10.MapPresenter;

public final class FragmentViewModelProvider 
implements Provider<MapPresenter> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentViewModelProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public MapPresenter get() {
        return provideMapPresenter(fragmentProvider.get());
    }

    public static MapPresenter provideMapPresenter(Fragment fragment) {
        return Preconditions.checkNotNull(FragmentPresenters.INSTANCE.getPresenter(fragment));
    }
}
