/*
 * Supplies an AdvicePresenter for injection by passing the Fragment from the injected provider to
 * ValueAccessModule.provideAdvicePresenter; fromFragment serves callers that already hold the
 * Fragment.
 */
package com.torrodex.coach.articles.valueaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.advicelist.AdvicePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RouteArgsReader implements Provider<AdvicePresenter> {
    private final Provider<Fragment> fragmentProvider;

    public RouteArgsReader(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AdvicePresenter get() {
        return fromFragment(fragmentProvider.get());
    }

    public static AdvicePresenter fromFragment(Fragment fragment) {
        // A null presenter from the module throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(ValueAccessModule.INSTANCE.provideAdvicePresenter(fragment));
    }
}
