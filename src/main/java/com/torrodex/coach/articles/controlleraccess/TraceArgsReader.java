/*
 * Supplies a HomeViewLogViewModel for injection by handing the Fragment from the injected provider
 * to ControllerAccessModule.provideViewModel; fromFragment does the same for a Fragment already at
 * hand.
 */
package com.torrodex.coach.articles.controlleraccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hilt5.HomeViewLogViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TraceArgsReader implements Provider<HomeViewLogViewModel> {
    private final Provider<Fragment> fragmentProvider;

    public TraceArgsReader(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public HomeViewLogViewModel get() {
        return fromFragment(fragmentProvider.get());
    }

    public static HomeViewLogViewModel fromFragment(Fragment fragment) {
        // A null from the module throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(ControllerAccessModule.INSTANCE.provideViewModel(fragment));
    }
}
