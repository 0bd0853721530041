/*
 * Supplies PlanWeekArguments for injection by taking a Fragment from the wrapped provider and
 * asking ArticleFragments for that fragment's arguments. The result goes through
 * Preconditions.require before it is returned. The static provide lets callers do the same lookup
 * without a provider instance.
 */
package com.torrodex.coach.articles.fragment14;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.planning.PlanWeekArguments;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentComponentProvider implements Provider<PlanWeekArguments> {

    private final Provider<Fragment> fragmentProvider;

    public FragmentComponentProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public PlanWeekArguments get() {
        return provide(fragmentProvider.get());
    }

    public static PlanWeekArguments provide(Fragment fragment) {
        return Preconditions.require(ArticleFragments.INSTANCE.argumentsOf(fragment));
    }
}
