/*
 * Supplies a PlanWeekViewModel for injection by taking a Fragment from the wrapped provider and
 * asking ArticleFragments for that fragment's view model. The result goes through
 * Preconditions.require before it is returned. The static provide does the same lookup without a
 * provider instance.
 */
package com.torrodex.coach.articles.fragment14;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentSessionProvider implements Provider<PlanWeekViewModel> {

    public static PlanWeekViewModel provide(Fragment fragment) {
        return Preconditions.require(ArticleFragments.INSTANCE.viewModelOf(fragment));
    }

    private final Provider<Fragment> fragmentProvider;

    public FragmentSessionProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public PlanWeekViewModel get() {
        return provide(fragmentProvider.get());
    }
}
