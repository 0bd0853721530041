package com.torrodex.coach.articles.fragment14;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.planning.PlanWeekArguments;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class FragmentComponentProvider implements Provider<PlanWeekArguments> {

    /**
     * Static and stateless: the arguments come from ArticleFragments for the given fragment,
     * passed through ProviderUtils.require.
     */
    public static PlanWeekArguments provide(Fragment fragment) {
        return ProviderUtils.require(ArticleFragments.INSTANCE.argumentsOf(fragment));
    }
}
